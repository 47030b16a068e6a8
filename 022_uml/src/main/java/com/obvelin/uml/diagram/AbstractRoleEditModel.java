/*
 * Keeps the role string of a collaboration object edit model as the EMF feature with id 32. The
 * classifier-name accessors read and write that field, and the setter sends a SET notification.
 * eGet, eSet, eUnset and eIsSet handle id 32 through those accessors and pass every other id to
 * the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Base edit model of a collaboration object.
 */
public abstract class AbstractRoleEditModel extends CollaborationItemImpl implements
		CollaborationObjectEditModel {
	/**
	 * The default value of the role attribute.
	 */
	public static final String DEFAULT_ROLE = null;

	/**
	 * The cached value of the role attribute.
	 */
	public String role = DEFAULT_ROLE;

	public String getRoleName() {
		// With no delegate the name is an empty string. Otherwise the delegate is cast to
		// NamedItem2, so a delegate of any other type throws ClassCastException.
		if (delegate == null) {
			return "";
		} else {
			return ((NamedItem2) delegate).addAdapter();
		}
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_OBJECT_EDIT_MODEL;
	}

	public String getClassifierName() {
		return role;
	}

	public void setClassifierName(String newClassifierName) {
		// The old value is kept so that listeners receive both the old and the new value.
		String oldClassifierName = role;
		role = newClassifierName;
		// No notification object is built when nothing is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32,
					oldClassifierName, role));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 32:
			return getClassifierName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 32:
			setClassifierName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 32:
			// Unsetting goes through the setter, so listeners still see the change back to null.
			setClassifierName(DEFAULT_ROLE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 32:
			// Because DEFAULT_ROLE is null, the feature counts as set exactly when role is
			// non-null, so an empty string counts as set.
			return DEFAULT_ROLE == null ? role != null : !DEFAULT_ROLE.equals(role);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the role.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (role: ");
		result.append(role);
		result.append(')');
		return result.toString();
	}

}
