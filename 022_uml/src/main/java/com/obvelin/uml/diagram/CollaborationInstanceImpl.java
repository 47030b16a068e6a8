/*
 * Edit-model implementation holding three attributes, active, multiInstance and stateName, which
 * EMF reflection sees as feature IDs 33, 34 and 35. Each setter stores the value and sends a SET
 * notification with the old and new value, but only when eNotificationRequired reports listeners.
 * eGet, eSet, eUnset and eIsSet route those three IDs to the accessors and hand every other ID to
 * the superclass. isSingleton and setSingleton read and write the multiInstance field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CollaborationInstanceImpl extends AbstractRoleEditModel
        implements CollaborationInstanceEditModel {

	/**
	 * The DEFAULT_ constants are what eUnset restores and what eIsSet compares against.
	 */
	public static final boolean DEFAULT_ACTIVE = false;
	public boolean active = DEFAULT_ACTIVE;
	public static final boolean DEFAULT_MULTI_INSTANCE = false;
	public boolean multiInstance = DEFAULT_MULTI_INSTANCE;
	public static final String DEFAULT_STATE_NAME = null;
	public String stateName = DEFAULT_STATE_NAME;

	public CollaborationInstanceImpl() {
		super();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_INSTANCE_EDIT_MODEL;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean newActive) {
		boolean oldActive = active;
		active = newActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldActive,
					active));
	}

	public boolean isSingleton() {
		return multiInstance;
	}

	public void setSingleton(boolean newMultiInstance) {
		boolean oldMultiInstance = multiInstance;
		multiInstance = newMultiInstance;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34,
					oldMultiInstance, multiInstance));
	}

	public String getInstanceName() {
		return stateName;
	}

	public void setInstanceName(String newStateName) {
		String oldStateName = stateName;
		stateName = newStateName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35,
					oldStateName, stateName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 33:
			// Booleans are boxed for the reflective API; the name is returned as is, null
			// included.
			return isActive() ? Boolean.TRUE : Boolean.FALSE;
		case 34:
			return isSingleton() ? Boolean.TRUE : Boolean.FALSE;
		case 35:
			return getInstanceName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 33:
			// The casts need a Boolean for IDs 33 and 34 and a String or null for 35; a null
			// Boolean throws NullPointerException on unboxing.
			setActive(((Boolean) newValue).booleanValue());
			return;
		case 34:
			setSingleton(((Boolean) newValue).booleanValue());
			return;
		case 35:
			setInstanceName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 33:
			setActive(DEFAULT_ACTIVE);
			return;
		case 34:
			setSingleton(DEFAULT_MULTI_INSTANCE);
			return;
		case 35:
			setInstanceName(DEFAULT_STATE_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 33:
			// An attribute counts as set only when it differs from its default, so setting active
			// back to false makes eIsSet report it unset.
			return active != DEFAULT_ACTIVE;
		case 34:
			return multiInstance != DEFAULT_MULTI_INSTANCE;
		case 35:
			// DEFAULT_STATE_NAME is null, so this is true exactly when stateName is non-null; the
			// equals branch would serve a non-null default.
			return DEFAULT_STATE_NAME == null ? stateName != null
					: !DEFAULT_STATE_NAME.equals(stateName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (actif: ");
		result.append(active);
		result.append(", multiInstance: ");
		result.append(multiInstance);
		result.append(", stateName: ");
		result.append(stateName);
		result.append(')');
		return result.toString();
	}

} // CollaborationInstanceImpl
