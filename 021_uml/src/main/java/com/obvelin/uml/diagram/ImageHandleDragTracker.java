package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import org.eclipse.gef.requests.SimpleFactory;

/**
 * Drag tracker of the dependency handle: dragging from the handle draws a new dependency from the
 * handle's owner, as ElementCreationTool does for associations.
 */
public class ImageHandleDragTracker extends WireConnectionTool {

	public ImageHandleDragTracker(ImageBasedEditPart handle) {
		setOwner(handle);
		setWireModel(EditmodelFactory.defaultFactory.createDependencyEditModel());
		setFactory(new SimpleFactory(DependencyEditPolicy2.class));
	}

}
