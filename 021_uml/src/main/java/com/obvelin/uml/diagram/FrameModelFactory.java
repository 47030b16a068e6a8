package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Build Frame model.
 * 
 */
public class FrameModelFactory extends EditModelCreator3 {

	/** Creates a frame, taking its mode from the enclosing frame when dropped into a frame compartment. */
	public GraphicalEditModel createFrame(GraphicalEditModel dropDesc) {
		FrameEditModel frameEditModel = EditmodelFactory.defaultFactory.createFrameEditModel();

		// Inside a frame compartment, the frame takes its mode from the enclosing frame, which
		// must be a FrameEditModel or the cast fails. Otherwise it follows the automatic-mode
		// preference.
		if (dropDesc instanceof FrameCompartmentEditModel) {
			frameEditModel.setFrameMode(((FrameEditModel) dropDesc.getFrame()).getFrameMode());
		} else {
			frameEditModel.setFrameMode(DiagramPreferences2.isFrameModeAutomatic());
		}

		// Every new frame starts with the factory's default name.
		frameEditModel.setFrameName(EditmodelFactory.defaultFactory.getDefaultName());

		return frameEditModel;
	}

}
