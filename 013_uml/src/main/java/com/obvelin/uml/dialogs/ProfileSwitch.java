package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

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
 * @see com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage
 */
public class ProfileSwitch {
	/**
	 * The cached model package
	 */
	protected static ProfilePackage profilePackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ProfileSwitch() {
		// Shared by every instance and filled on first construction. doSwitchClass compares
		// containers against it by identity, so it must be the very package object the model
		// classes belong to.
		if (profilePackage == null) {
			profilePackage = ProfilePackage.instance;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, since eClass() on null throws a NullPointerException.
		EClass theEClass = theEObject.eClass();
		return doSwitchClass(theEClass, theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until called
	 * method returns a non null result; that result is returned. This method is
	 * similar to {@link #doSwitch(EObject) doSwitch(object)}, but
	 * <code>theEClass</code> gives the object's type.
	 */
	protected Object doSwitchClass(EClass theEClass, EObject theEObject) {
		// Only classes owned directly by the profile package dispatch by classifier ID. A subclass
		// defined elsewhere climbs its supertypes until it reaches one.
		if (theEClass.eContainer() == profilePackage) {
			return doSwitchClassifier(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so cases reachable only through a second
			// supertype are never tried. A class with no supertypes goes straight to caseEObject.
			return eSuperTypes.isEmpty() ? caseEObject(theEObject) : doSwitchClass((EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until called
	 * method returns a non null result; that result is returned. This method is
	 * similar to {@link #doSwitch(EObject) doSwitch(object)}, but
	 * <code>classifierID</code> gives the object's type.
	 */
	protected Object doSwitchClassifier(int classifierID, EObject theEObject) {
		// IDs 0 to 4 must match the classifier order in ProfilePackage. Each case casts, so an
		// object whose class has that ID without implementing the interface throws
		// ClassCastException.
		switch (classifierID) {
		case 0:
			ProfileEndEditModel profileEnd = (ProfileEndEditModel) theEObject;
			Object result = caseProfileEnd(profileEnd);
			if (result == null) {
				// Profile ends are also wire ends, so the wire-end case comes before the schema,
				// graphical and active-object cases.
				result = caseWireEnd(profileEnd);
			}
			if (result == null) {
				result = caseSchemaEditModel(profileEnd);
			}
			if (result == null) {
				result = caseGraphicalEditModel(profileEnd);
			}
			if (result == null) {
				result = caseActiveObject(profileEnd);
			}
			if (result == null) {
				result = caseEObject(theEObject);
			}
			return result;
		// result is declared under case 0 and stays in scope for the whole switch. Moving that
		// case below another would stop this compiling.
		case 1:
			ProfileReferenceEditModel profileReference = (ProfileReferenceEditModel) theEObject;
			result = caseProfileReference(profileReference);
			if (result == null) {
				result = caseWire(profileReference);
			}
			if (result == null) {
				result = caseSchemaEditModel(profileReference);
			}
			if (result == null) {
				result = caseGraphicalEditModel(profileReference);
			}
			if (result == null) {
				result = caseActiveObject(profileReference);
			}
			if (result == null) {
				result = caseEObject(theEObject);
			}
			return result;
		// Meta classes, stereotypes and stereotype attributes skip the wire cases and go straight
		// to the schema chain.
		case 2:
			ProfileMetaClassEditModel profileMetaClass = (ProfileMetaClassEditModel) theEObject;
			result = caseProfileMetaClass(profileMetaClass);
			if (result == null) {
				result = caseSchemaEditModel(profileMetaClass);
			}
			if (result == null) {
				result = caseGraphicalEditModel(profileMetaClass);
			}
			if (result == null) {
				result = caseActiveObject(profileMetaClass);
			}
			if (result == null) {
				result = caseEObject(theEObject);
			}
			return result;
		case 3:
			ProfileStereotypeEditModel profileStereotype = (ProfileStereotypeEditModel) theEObject;
			result = caseProfileStereotype(profileStereotype);
			if (result == null) {
				result = caseSchemaEditModel(profileStereotype);
			}
			if (result == null) {
				result = caseGraphicalEditModel(profileStereotype);
			}
			if (result == null) {
				result = caseActiveObject(profileStereotype);
			}
			if (result == null) {
				result = caseEObject(theEObject);
			}
			return result;
		case 4:
			ProfileStereotypeAttributeEditModel profileStereotypeAttribute = (ProfileStereotypeAttributeEditModel) theEObject;
			result = caseProfileStereotypeAttribute(profileStereotypeAttribute);
			if (result == null) {
				result = caseSchemaEditModel(profileStereotypeAttribute);
			}
			if (result == null) {
				result = caseGraphicalEditModel(profileStereotypeAttribute);
			}
			if (result == null) {
				result = caseActiveObject(profileStereotypeAttribute);
			}
			if (result == null) {
				result = caseEObject(theEObject);
			}
			return result;
		// An unlisted ID skips every typed case and asks only caseEObject.
		default:
			return caseEObject(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile End</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseProfileEnd(ProfileEndEditModel theProfileEnd) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile Reference</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseProfileReference(ProfileReferenceEditModel theProfileReference) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile Meta Class</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseProfileMetaClass(ProfileMetaClassEditModel theProfileMetaClass) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile Stereotype</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseProfileStereotype(ProfileStereotypeEditModel theProfileStereotype) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Profile Stereotype Attribute</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseProfileStereotypeAttribute(ProfileStereotypeAttributeEditModel theProfileStereotypeAttribute) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Active Object</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseActiveObject(ActiveObject theActiveObject) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Graphical Edit Model</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseGraphicalEditModel(GraphicalEditModel theGraphicalEditModel) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Schema Edit Model</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseSchemaEditModel(SchemaEditModel theSchemaEditModel) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Wire End</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseWireEnd(WireEndEditModel theWireEnd) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>Wire</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public Object caseWire(WireEditModel theWire) {
		return null;
	}
	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch,
	 * but this is the last case anyway.
	 */
	public Object caseEObject(EObject object) {
		// Last step of every chain, so with no override doSwitch returns null for every object.
		return null;
	}
} // ProfileSwitch
