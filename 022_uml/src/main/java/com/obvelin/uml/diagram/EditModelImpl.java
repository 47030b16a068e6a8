/*
 * Adds one string attribute, read and written as the action name, to a delegating schema edit
 * model and wires it into EMF reflective access and notification. Each reflective method handles
 * feature ID 31 itself and passes any other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class EditModelImpl extends DelegatingSchemaEditModel implements
		StateItemEditModel {

	public static final String EMPTY2 = ""; //$NON-NLS-1$
	public String itemName = EMPTY2;

	public EditModelImpl() {
		super();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.STATE_ITEM_EDIT_MODEL;
	}

	public String getActionName() {
		return itemName;
	}

	/**
	 * A SET notification carrying the old and new values is sent only when eNotificationRequired
	 * reports that some adapter is listening.
	 */
	public void setActionName(String newActionName) {
		String oldActionName = itemName;
		itemName = newActionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldActionName, itemName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getActionName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setActionName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through setActionName with the EMPTY2 default, so listeners are notified as
	 * for any other change.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setActionName(EMPTY2);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The attribute counts as set whenever itemName differs from the EMPTY2 default.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			return EMPTY2 == null ? itemName != null : !EMPTY2
					.equals(itemName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text, without the item name.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: "); //$NON-NLS-1$
		result.append(itemName);
		result.append(')');
		return result.toString();
	}

}
