/*
 * Base for state-diagram items that adds an item name under EMF feature ID 31, with change
 * notification and reflective get, set, unset and is-set calls that route that ID to the name
 * accessors and all other IDs to the superclass.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractStateItem extends EditModelElement implements StateItemEditModel {
	protected static final String DEFAULT_NAME = "";

	protected String itemName = DEFAULT_NAME;

	protected AbstractStateItem() {
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_ITEM_EDIT_MODEL;
	}

	public String getItemName() {
		return this.itemName;
	}

	public void setItemName(String newItemName) {
		String oldItemName = this.itemName;
		this.itemName = newItemName;
		if (this.eNotificationRequired()) {
			// Notifies only when observers are attached; the event carries the old and new names
			// even when they are equal.
			this.eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, this.itemName));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31 :
				return this.getItemName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31 :
				this.setItemName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31 :
				this.setItemName(DEFAULT_NAME);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31 :
				// Compared with equals, so a null name counts as set; unsetting restores
				// DEFAULT_NAME.
				return DEFAULT_NAME == null ? this.itemName != null : !DEFAULT_NAME.equals(this.itemName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (this.eIsProxy()) {
			return super.toString();
		}

		// A proxy prints only the base text, without the name.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(this.itemName);
		result.append(')');
		return result.toString();
	}
}
