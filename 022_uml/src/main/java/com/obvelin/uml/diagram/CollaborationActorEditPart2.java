/*
 * Edit part for a collaboration actor that hands its edit model, an id or a UML classifier, a
 * project and an edit context straight to DependencyWireAdapter; clearState does nothing and both
 * adapter methods always throw IllegalStateException.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

public class CollaborationActorEditPart2 extends DependencyWireAdapter implements NamedItem2 {

	public CollaborationActorEditPart2(CollaborationActorEditModel editModel,
			String id, IProject proxy, EditContext context) {
		super(editModel, id, proxy, context);
	}

	public CollaborationActorEditPart2(CollaborationActorEditModel editModel,
			Classifier type, IProject proxy, EditContext context) {
		super(editModel, type, proxy, context);
	}

	@Override
	public void clearState() {

	}

	public String addAdapter() {
		throw new IllegalStateException();
	}

	public String[] removeAdapter() {
		throw new IllegalStateException();
	}
}
