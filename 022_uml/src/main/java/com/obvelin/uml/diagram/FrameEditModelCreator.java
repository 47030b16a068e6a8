/*
 * Maps a child edit model to a new frame edit model holding one fresh compartment, copying the
 * collapsed state from an existing frame or taking it from a preference.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class FrameEditModelCreator extends AbstractCreationPolicy {
	@Override
	public GraphicalEditModel map(GraphicalEditModel child) {
		FrameEditModel model = EditmodelFactory.defaultFactory.createFrameEditModel();
		if(child instanceof FrameCompartmentEditModel) {
			// A compartment's parent must be a FrameEditModel, or this cast throws
			// ClassCastException.
			model.setCollapsed(((FrameEditModel)child.getParent()).isCollapsed());
		} else {
			model.setCollapsed(DiagramPreferences.isFrameModeAutomatic());
		}
		model.addChild(EditmodelFactory.defaultFactory.createFrameCompartmentEditModel());
		return model;
	}
}
