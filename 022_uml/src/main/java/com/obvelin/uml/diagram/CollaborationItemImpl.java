package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Named Item</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getItemName <em>Item Name</em>}</li>
 * </ul>
 * </p>
 */
public abstract class CollaborationItemImpl extends DelegatingSchemaEditModel implements CollaborationItemEditModel {
	/**
	 * The default value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 *
	 * @see #getItemName()
	 */
	public static final String DEFAULT_NAME = null;

	/**
	 * The cached value of the '{@link #getItemName() <em>Item Name</em>}' attribute.
	 *
	 * @see #getItemName()
	 */
	public String itemName = DEFAULT_NAME;

	/**
	 * 31 is the feature ID of itemName. eGet, eSet, eUnset, eIsSet and the SET notification must
	 * all use this same number.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_ITEM_EDIT_MODEL;
	}

	/**
	 * Returns the value of the '<em><b>Item Name</b></em>' attribute.
	 *
	 * @return the value of the '<em>Item Name</em>' attribute.
	 * @see #setItemName(String)
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * Sets the value of the '{@link #getItemName <em>Item Name</em>}' attribute.
	 *
	 * @param newItemName the new value of the '<em>Item Name</em>' attribute.
	 * @see #getItemName()
	 */
	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		// The old value is taken before assignment, and a notification is built only when a
		// listener needs one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, itemName));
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
			setItemName(DEFAULT_NAME);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// With a null default, the name counts as set whenever it is non-null, so an empty
			// string is set.
			return DEFAULT_NAME == null ? itemName != null : !DEFAULT_NAME.equals(itemName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form, without its name.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

}
