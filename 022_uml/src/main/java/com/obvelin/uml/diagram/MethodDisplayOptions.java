/*
 * EMF edit model holding four display switches for a method: whether argument names, argument
 * kinds, the arguments themselves and the return type are shown. Each switch has a getter and a
 * setter, and the setter fires a SET notification with the switch's feature ID. The reflective
 * eGet, eSet, eUnset and eIsSet route IDs 32 to 35 to those same accessors and pass every other ID
 * to MemberFlagsEditModel. The accessor names do not follow the field names, so the field each one
 * reads or writes is the guide.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MethodDisplayOptions extends MemberFlagsEditModel implements MethodEditModel {

	/**
	 * The default value of the '{@link #isAbstract3() <em>Display Argument Names</em>}' attribute.
	 */
	public static final boolean DISPLAY_ARGUMENT_NAMES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAbstract3() <em>Display Argument Names</em>}'
	 * attribute.
	 */
	public boolean displayArgumentNames = DISPLAY_ARGUMENT_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #isFinal3() <em>Display Argument Kinds</em>}' attribute.
	 */
	public static final boolean DISPLAY_ARGUMENT_KINDS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFinal3() <em>Display Argument Kinds</em>}' attribute.
	 */
	public boolean displayArgumentKinds = DISPLAY_ARGUMENT_KINDS_EDEFAULT;

	/**
	 * The default value of the '{@link #isStatic2() <em>Display Arguments</em>}'
	 * attribute.
	 */
	public static final boolean DISPLAY_ARGUMENTS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStatic2() <em>Display Arguments</em>}' attribute.
	 */
	public boolean displayArguments = DISPLAY_ARGUMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #isSynchronized() <em>Display Return Type</em>}
	 * ' attribute.
	 */
	public static final boolean DISPLAY_RETURN_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSynchronized() <em>Display Return Type</em>}'
	 * attribute.
	 */
	public boolean displayReturnType = DISPLAY_RETURN_TYPE_EDEFAULT;

	/**
	 * Tells EMF reflection which metaclass this object belongs to; the IDs 32 to 35 used below
	 * must match the feature order of that class.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.METHOD_EDIT_MODEL;
	}

	public boolean isAbstract3() {
		return displayArgumentNames;
	}

	/**
	 * Writes displayArgumentNames. The old value is captured first so the notification carries
	 * both old and new values. The notification is only built when eNotificationRequired reports
	 * listening adapters.
	 */
	public void setAbstract(boolean newAbstract) {
		boolean oldAbstract = displayArgumentNames;
		displayArgumentNames = newAbstract;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldAbstract,
					displayArgumentNames));
	}

	public boolean isFinal3() {
		return displayArgumentKinds;
	}

	/**
	 * Writes displayArgumentKinds under feature ID 33, in the same pattern as setAbstract.
	 */
	public void setFinal(boolean newFinal) {
		boolean oldFinal = displayArgumentKinds;
		displayArgumentKinds = newFinal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldFinal,
					displayArgumentKinds));
	}

	public boolean isStatic2() {
		return displayArguments;
	}

	/**
	 * Writes displayArguments under feature ID 34.
	 */
	public void setStatic(boolean newStatic) {
		boolean oldStatic = displayArguments;
		displayArguments = newStatic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldStatic,
					displayArguments));
	}

	public boolean isSynchronized() {
		return displayReturnType;
	}

	/**
	 * Writes displayReturnType under feature ID 35.
	 */
	public void setSynchronized(boolean newSynchronized) {
		boolean oldSynchronized = displayReturnType;
		displayReturnType = newSynchronized;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, oldSynchronized,
					displayReturnType));
	}

	/**
	 * Returns the switches as the shared Boolean.TRUE and Boolean.FALSE constants; unknown IDs
	 * fall through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 32:
			return isAbstract3() ? Boolean.TRUE : Boolean.FALSE;
		case 33:
			return isFinal3() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isStatic2() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return isSynchronized() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The value must be a Boolean: a null raises NullPointerException on unboxing, and another
	 * type raises ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 32:
			setAbstract(((Boolean) newValue).booleanValue());
			return;
		case 33:
			setFinal(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setStatic(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setSynchronized(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a switch by setting it to its default of false, which notifies like any other set.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 32:
			setAbstract(DISPLAY_ARGUMENT_NAMES_EDEFAULT);
			return;
		case 33:
			setFinal(DISPLAY_ARGUMENT_KINDS_EDEFAULT);
			return;
		case 34:
			setStatic(DISPLAY_ARGUMENTS_EDEFAULT);
			return;
		case 35:
			setSynchronized(DISPLAY_RETURN_TYPE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A switch counts as set only when it differs from its default, so true means set and false
	 * means unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 32:
			return displayArgumentNames != DISPLAY_ARGUMENT_NAMES_EDEFAULT;
		case 33:
			return displayArgumentKinds != DISPLAY_ARGUMENT_KINDS_EDEFAULT;
		case 34:
			return displayArguments != DISPLAY_ARGUMENTS_EDEFAULT;
		case 35:
			return displayReturnType != DISPLAY_RETURN_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text. Otherwise the four switches are appended, e.g. "...
	 * (displayArgumentNames: true, displayArgumentKinds: false, displayArguments: true,
	 * displayReturnType: false)".
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (displayArgumentNames: ");
		result.append(displayArgumentNames);
		result.append(", displayArgumentKinds: ");
		result.append(displayArgumentKinds);
		result.append(", displayArguments: ");
		result.append(displayArguments);
		result.append(", displayReturnType: ");
		result.append(displayReturnType);
		result.append(')');
		return result.toString();
	}
}
