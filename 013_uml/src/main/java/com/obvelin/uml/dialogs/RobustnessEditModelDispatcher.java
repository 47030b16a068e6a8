/*
 * Dispatches an EObject to type-specific case methods. When its EClass sits directly in
 * RobustnessPackage, classifier IDs 1, 2 and 3 select the boundary, controller and entity chains.
 * Each chain tries the most specific case, then caseRobustnessItem, caseSchema, caseGraphical,
 * caseActiveObject and caseDefault, stopping at the first non-null result. Any other ID, or a
 * class outside the package, goes straight to caseDefault with no supertype walk. Every case here
 * returns null, so subclasses override the ones they need.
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

public class RobustnessEditModelDispatcher {

	/**
	 * Static cache set by the first constructor call and shared by all instances; the identity
	 * test in doSwitch depends on it.
	 */
	protected static RobustnessPackage robustnessPackage;

	public RobustnessEditModelDispatcher() {
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	public Object doSwitch(EObject theEObject) {
		EClass theEClass = theEObject.eClass();
		// The test is on the direct container, by identity: a class defined in another package,
		// even one extending a robustness class, ends at caseDefault below.
		if (theEClass.eContainer() == robustnessPackage) {
			switch (theEClass.getClassifierID()) {
			case 1: {
				// The cast relies on classifier ID 1 belonging to BoundaryEditModel; any other
				// type here would throw ClassCastException.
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
			// ID 0 lands here as well, so a plain robustness item gets only caseDefault from this
			// method.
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
	 * Last resort on every path; its result, even null, is what doSwitch returns.
	 */
	public Object caseDefault(EObject object) {
		return null;
	}

}
