/*
 * EMF object with a name and an active flag, typed by NamedStateMetaModel.ruleClass. Each setter
 * stores the new value and, if notification is required, sends a SET notification carrying the old
 * and new values. The reflective eGet, eSet, eUnset and eIsSet map feature ID 0 to the name and 1
 * to the flag, and hand any other ID to EObjectImpl.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class NamedStateImpl extends EObjectImpl implements CustomRule {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	public static final String DEFAULT_NAME = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	public String name = DEFAULT_NAME;

	/**
	 * The default value of the '{@link #isActive() <em>State</em>}' attribute.
	 * @see #isActive()
	 */
	public static final boolean DEFAULT_STATE = false;

	/**
	 * The cached value of the '{@link #isActive() <em>State</em>}' attribute.
	 * @see #isActive()
	 */
	public boolean state = DEFAULT_STATE;

	@Override
	public EClass eStaticClass() {
		return NamedStateMetaModel.ruleClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Feature ID 0 must be the same one the reflective methods use for the name, or
			// listeners would see the wrong feature.
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldName, name));
		}
	}

	public boolean isActive() {
		return state;
	}

	public void setActive(boolean newState) {
		boolean oldState = state;
		state = newState;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, oldState, state));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			// eGet returns Object, so the flag is boxed.
			return isActive() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			// The value must be a Boolean; null throws NullPointerException and any other type
			// throws ClassCastException.
			setActive(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setName(DEFAULT_NAME);
			return;
		case 1:
			setActive(DEFAULT_STATE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// DEFAULT_NAME is null, so the name counts as set whenever it is non-null, an empty
			// string included.
			return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
		case 1:
			// With default false, unset and set-to-false look the same to eIsSet.
			return state != DEFAULT_STATE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without name or state.
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", state: ");
		result.append(state);
		result.append(')');
		return result.toString();
	}
}
