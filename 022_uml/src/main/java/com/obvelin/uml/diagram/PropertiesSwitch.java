package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectDescription;
import com.obvelin.uml.project.properties.ProjectSetting;
import com.obvelin.uml.project.properties.PropertiesPackage;
import com.obvelin.uml.project.properties.PropertyDescription;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.obvelin.uml.project.properties.PropertiesPackage
 */
public class PropertiesSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public static PropertiesPackage propertiesPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public PropertiesSwitch() {
		// The package is cached in a static field shared by all instances. Only the first instance
		// created assigns it.
		if (propertiesPackage == null) {
			propertiesPackage = PropertiesPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null object throws NullPointerException, since eClass() is called on it directly.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes owned by this package dispatch by classifier ID. Classes from other packages
		// climb only their first supertype, and further supertypes are never searched. A class
		// with no supertypes ends in defaultCase.
		if (theEClass.eContainer() == propertiesPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(int classifierID, EObject theEObject) {
		// Each case casts by ID, so these numbers must equal the classifier IDs that
		// PropertiesPackage assigns. A mismatch gives a ClassCastException, and an unknown ID goes
		// straight to defaultCase.
		switch (classifierID) {
			case 0: {
				ProjectDescription projectDescription = (ProjectDescription)theEObject;
				Object result = caseProjectDescription(projectDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				PropertyDescription propertyDescription = (PropertyDescription)theEObject;
				Object result = casePropertyDescription(propertyDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A library description falls back to the property-description case, its supertype,
			// before the default. A null from both ends in defaultCase.
			case 2: {
				LibraryDescription libraryDescription = (LibraryDescription)theEObject;
				Object result = caseLibraryDescription(libraryDescription);
				if (result == null) result = casePropertyDescription(libraryDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same fallback chain as libraries: the profile case, then the property-description
			// case, then the default.
			case 3: {
				ProfileDescription profileDescription = (ProfileDescription)theEObject;
				Object result = caseProfileDescription(profileDescription);
				if (result == null) result = casePropertyDescription(profileDescription);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Project settings have no supertype case here, so a null result goes directly to the
			// default.
			case 4: {
				ProjectSetting projectSetting = (ProjectSetting)theEObject;
				Object result = caseProjectSetting(projectSetting);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectDescription(ProjectDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Property Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Property Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePropertyDescription(PropertyDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Library Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Library Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLibraryDescription(LibraryDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile Description</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Profile Description</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProfileDescription(ProfileDescription object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Setting</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Setting</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProjectSetting(ProjectSetting object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// Returning null here makes doSwitch return null for any object that no overridden case
		// handles.
		return null;
	}

} //PropertiesSwitch
