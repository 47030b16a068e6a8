/*
 * EMF edit model for an activity instance that adds three attributes (active, multiInstance and
 * stateName) to the base edit model. Each attribute has a default constant, a field, and a setter
 * that sends a SET notification with the old and new value when notification is required. The
 * reflective eGet, eSet, eUnset and eIsSet switches send feature IDs 32, 33 and 34 to these
 * accessors and pass any other ID to the superclass, so those IDs must match the ones the setters
 * notify with.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ActivityInstanceModel extends EditModelBase implements ActivityInstanceEditModel {

	@Override
	public String getDisplayName() {
		// Returns an empty string when no element is attached; otherwise the element must be a
		// NamedItem2, since the cast throws ClassCastException for anything else.
		return element != null ? ((NamedItem2) element).getLabel() : ""; //$NON-NLS-1$
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ACTIVITY_INSTANCE_EDIT_MODEL;
	}

	public static final boolean DEFAULT_ACTIVE = false;
	public boolean active = DEFAULT_ACTIVE;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldActive, active));
		}
	}

	public static final boolean DEFAULT_MULTI_INSTANCE = false;
	public boolean multiInstance = DEFAULT_MULTI_INSTANCE;

	public boolean isMultiInstance() {
		return multiInstance;
	}

	public void setMultiInstance(boolean newMultiInstance) {
		boolean oldMultiInstance = multiInstance;
		multiInstance = newMultiInstance;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldMultiInstance, multiInstance));
		}
	}

	public static final String DEFAULT_STATE_NAME = null;
	public String stateName = DEFAULT_STATE_NAME;

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String newStateName) {
		String oldStateName = stateName;
		stateName = newStateName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldStateName, stateName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 32:
			return isActive() ? Boolean.TRUE : Boolean.FALSE;
		case 33:
			return isMultiInstance() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return getStateName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 32:
			// The value must be a non-null Boolean; a null value throws NullPointerException when
			// it is unboxed.
			setActive(((Boolean) newValue).booleanValue());
			return;
		case 33:
			setMultiInstance(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setStateName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 32:
			// Unsetting goes through the setters, so listeners also receive a SET notification
			// back to the default value.
			setActive(DEFAULT_ACTIVE);
			return;
		case 33:
			setMultiInstance(DEFAULT_MULTI_INSTANCE);
			return;
		case 34:
			setStateName(DEFAULT_STATE_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 32:
			return active != DEFAULT_ACTIVE;
		case 33:
			return multiInstance != DEFAULT_MULTI_INSTANCE;
		case 34:
			// Because the default is null, the state name counts as set whenever it is non-null,
			// including the empty string.
			return DEFAULT_STATE_NAME == null ? stateName != null : !DEFAULT_STATE_NAME.equals(stateName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned; otherwise the three attributes are
		// appended, e.g. " (actif: true, multiInstance: false, stateName: null)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (actif: "); //$NON-NLS-1$
		result.append(active);
		result.append(", multiInstance: "); //$NON-NLS-1$
		result.append(multiInstance);
		result.append(", stateName: "); //$NON-NLS-1$
		result.append(stateName);
		result.append(')');
		return result.toString();
	}

}
