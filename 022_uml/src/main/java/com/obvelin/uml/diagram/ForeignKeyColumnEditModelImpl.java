/*
 * EMF implementation of a foreign key column edit model with one int feature, position, under
 * feature ID 31. The reflective eGet, eSet, eUnset and eIsSet handle ID 31 themselves and hand
 * every other ID to the superclass, so 31 must stay the position feature's ID in the package.
 * setPosition sends a SET notification with the old and new values when notification is required.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Foreign key column edit model; its position (feature 31) orders the columns of a foreign key.
 */
public class ForeignKeyColumnEditModelImpl extends AggregateEditModelImpl
		implements ForeignKeyColumnEditModel {

	public static final int POSITION_EDEFAULT = 0;

	public int position = POSITION_EDEFAULT;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FOREIGN_KEY_COLUMN_EDIT_MODEL;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int newPosition) {
		int oldPosition = position;
		position = newPosition;
		// For example, setPosition(2) from 0 sends SET on feature 31 with old value 0 and new
		// value 2.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldPosition, position));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			// Boxed because the reflective API returns Object.
			return new Integer(getPosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			// newValue must be an Integer: another type throws ClassCastException and null throws
			// NullPointerException on unboxing.
			setPosition(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Resets to 0, which eIsSet then reports as not set.
			setPosition(POSITION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// Only the value is compared, so a position explicitly set to 0 counts as unset.
			return position != POSITION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
}
