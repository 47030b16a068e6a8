package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch.
 * 
 * @see RobustnessPackage
 */
public class EditModelSwitch {
	/**
	 * The cached model package.
	 */
	protected static RobustnessPackage robustnessPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public EditModelSwitch() {
		// The cache is static and shared by every instance and subclass, so only the first
		// construction assigns it.
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.instance;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, since eClass() is called on it.
		return switchOnClass(theEObject.eClass(), theEObject);
	}

	/**
	 * Climbs the first supertype until it reaches a class of the robustness package. A foreign
	 * subclass is then dispatched as its nearest robustness ancestor. Only the first supertype is
	 * followed, and a class with no supertypes ends at caseDefault.
	 */
	protected Object switchOnClass(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == robustnessPackage) {
			return switchOnClassifier(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			// For example, a foreign class whose first supertype is the Boundary class recurses
			// once and then calls switchOnClassifier(1, theEObject).
			return eSuperTypes.isEmpty() ? caseDefault(theEObject) : switchOnClass((EClass) eSuperTypes.get(0),
					theEObject);
		}
	}

	/**
	 * IDs 0 to 3 are cast to RobustnessItem, Boundary, Controller and Entity below. These must
	 * match the classifier IDs in RobustnessPackage, or the casts throw ClassCastException.
	 */
	protected Object switchOnClassifier(int classifierID, EObject theEObject) {
		switch (classifierID) {
		// RobustnessItem has no more specific case, so its chain starts at caseRobustnessItem.
		case 0: {
			RobustnessItemEditModel robustnessItem = (RobustnessItemEditModel) theEObject;
			Object result = caseRobustnessItem(robustnessItem);
			// The fixed order Schema, Graphical, ActiveObject decides which general case wins when
			// several would return non-null. Reordering it changes the results of overriding
			// subclasses.
			if (result == null)
				result = caseSchema(robustnessItem);
			if (result == null)
				result = caseGraphical(robustnessItem);
			if (result == null)
				result = caseActiveObject(robustnessItem);
			if (result == null)
				result = caseDefault(theEObject);
			return result;
		}
		case 1: {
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
		// An ID outside 0 to 3 goes straight to caseDefault.
		default:
			return caseDefault(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Robustness Item</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Robustness Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseRobustnessItem(RobustnessItemEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Boundary</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Boundary</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseBoundary(BoundaryEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Controller</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Controller</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseController(ControllerEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entity</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseEntity(EntityEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Active
	 * Object</em>'. This implementation returns null; returning a non-null
	 * result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Active Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseActiveObject(ActiveObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Graphical</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Graphical</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseGraphical(GraphicalEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Schema</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Schema</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseSchema(SchemaEditModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch, but this is the last case anyway.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object caseDefault(EObject object) {
		return null;
	}

}
