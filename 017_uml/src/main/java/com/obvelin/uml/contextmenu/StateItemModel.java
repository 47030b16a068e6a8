/*
 * EMF edit-model base that adds one string attribute, itemName, reached as feature ID 31 through
 * the reflective eGet, eSet, eUnset and eIsSet. Every other ID goes to the superclass. Setting the
 * name fires a SET notification carrying the old and new values.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class StateItemModel extends EditModelImpl implements
		StateItemEditModel {

	public static final String EMPTY_NAME = "";

	public String itemName = EMPTY_NAME;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_ITEM_EDIT_MODEL;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		// The notification is sent only when eNotificationRequired is true, and it is sent even
		// when the old and new values are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldItemName, itemName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getItemName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setItemName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting writes EMPTY_NAME back through the setter, so listeners are told, and
			// eIsSet then reports false.
			setItemName(EMPTY_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// Set means not equal to EMPTY_NAME; a null itemName counts as set.
			return EMPTY_NAME == null ? itemName != null : !EMPTY_NAME
					.equals(itemName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form, without the item name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

}
