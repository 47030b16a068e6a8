/*
 * Switch cases that build a new edit part for each robustness element: boundaries, controllers and
 * entities. The collaboration factory reaches this switch from its visitEObject through the
 * provider's robustnessPartFactory field.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

class RobustnessPartFactory extends RobustnessEditModelSwitch {

	RobustnessPartFactory(RobustnessDiagramPartsProvider provider) {
		this.owner = provider;
	}

	/**
	 * Set once by the constructor; none of the three cases reads it.
	 */
	final RobustnessDiagramPartsProvider owner;

	@Override
	public Object caseBoundary(BoundaryEditModel model) {
		return new BoundaryEditPart();
	}

	@Override
	public Object caseController(ControllerEditModel model) {
		return new ControllerEditPart();
	}

	@Override
	public Object caseEntity(EntityEditModel model) {
		return new EntityEditPart();
	}

}
