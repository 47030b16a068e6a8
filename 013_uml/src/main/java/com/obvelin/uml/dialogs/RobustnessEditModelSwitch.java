/*
 * Maps an EObject to a result through overridable case methods. For an EClass contained directly
 * in RobustnessPackage, IDs 1, 2 and 3 pick the boundary, controller or entity case first. The
 * fallbacks then run in fixed order: caseRobustnessItem, caseSchema, caseGraphical,
 * caseActiveObject and caseDefault, stopping at the first non-null value. Any other ID, or any
 * class from elsewhere, reaches caseDefault directly without walking supertypes. All case methods
 * return null here, so a subclass overrides only those it needs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessEditModelSwitch {

	/**
	 * Filled once by the first constructor call and shared across instances; doSwitch compares
	 * containers against it by identity.
	 */
	protected static RobustnessPackage robustnessPackage;

	public RobustnessEditModelSwitch() {
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	public Object doSwitch(EObject theEObject) {
		EClass theEClass = theEObject.eClass();
		// Only the class's direct container is checked, so a subclass modelled in another package
		// skips every chain and gets caseDefault below.
		if (theEClass.eContainer() == robustnessPackage) {
			switch (theEClass.getClassifierID()) {
			case 1: {
				// Classifier ID 1 must belong to BoundaryEditModel for this cast; otherwise it
				// throws ClassCastException.
				BoundaryEditModel boundary = (BoundaryEditModel) theEObject;
				Object result = caseBoundary(boundary);
				if (result == null)
					result = caseRobustnessItem(boundary);
				if (result == null)
					result = caseSchema(boundary);
				if (result == null)
					result = caseGraphical(boundary);
				if (result == null)
					result = caseActiveObject(boundary);
				if (result == null)
					result = caseDefault(theEObject);
				return result;
			}
			case 2: {
				ControllerEditModel controller = (ControllerEditModel) theEObject;
				Object result = caseController(controller);
				if (result == null)
					result = caseRobustnessItem(controller);
				if (result == null)
					result = caseSchema(controller);
				if (result == null)
					result = caseGraphical(controller);
				if (result == null)
					result = caseActiveObject(controller);
				if (result == null)
					result = caseDefault(theEObject);
				return result;
			}
			case 3: {
				EntityEditModel entity = (EntityEditModel) theEObject;
				Object result = caseEntity(entity);
				if (result == null)
					result = caseRobustnessItem(entity);
				if (result == null)
					result = caseSchema(entity);
				if (result == null)
					result = caseGraphical(entity);
				if (result == null)
					result = caseActiveObject(entity);
				if (result == null)
					result = caseDefault(theEObject);
				return result;
			}
			// ID 0 also lands here, so a plain robustness item never reaches caseRobustnessItem
			// through doSwitch.
			default:
				return caseDefault(theEObject);
			}
		}
		return caseDefault(theEObject);
	}

	public Object caseRobustnessItem(RobustnessItemEditModel object) {
		return null;
	}

	public Object caseBoundary(BoundaryEditModel object) {
		return null;
	}

	public Object caseController(ControllerEditModel object) {
		return null;
	}

	public Object caseEntity(EntityEditModel object) {
		return null;
	}

	public Object caseActiveObject(ActiveObject object) {
		return null;
	}

	public Object caseGraphical(GraphicalEditModel object) {
		return null;
	}

	public Object caseSchema(SchemaEditModel object) {
		return null;
	}

	/**
	 * Final step of every path; whatever it returns, null included, becomes the result of
	 * doSwitch.
	 */
	public Object caseDefault(EObject object) {
		return null;
	}

}
