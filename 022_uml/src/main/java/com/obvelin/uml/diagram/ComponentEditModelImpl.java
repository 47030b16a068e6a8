/*
 * Adds two string features, component name and location, to a delegating EMF edit model, stored in
 * itemName and stereotypeValue. The reflective eGet, eSet, eUnset and eIsSet map feature ids 31
 * and 32 to these fields and pass any other id to the superclass. Only the name setter sends an
 * EMF SET notification; location changes update the tooltip instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ComponentEditModelImpl extends DelegatingSchemaEditModel implements
		ComponentEditModel {

	public static final String DEFAULT_ITEM_NAME = null;

	public String itemName = DEFAULT_ITEM_NAME;

	public static final String DEFAULT_STEREOTYPE_VALUE = null;

	public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

	public String getLocation() {
		// Reading the location copies a non-null value into the tooltip. Because the default is
		// null, the != test is a plain null check.
		if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE) {
			// Set the tool tip
			setTooltip(stereotypeValue);
		}

		return stereotypeValue;
	}

	/**
	 * The new value goes to the tooltip and is stored, with no notification sent.
	 */
	public void setLocation(String location) {
		setTooltip(location);

		stereotypeValue = location;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return getComponentName();
		case 32:
			return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setComponentName((String) newValue);
			return;
		case 32:
			setLocation((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setComponentName(DEFAULT_ITEM_NAME);
			return;
		case 32:
			setLocation(DEFAULT_STEREOTYPE_VALUE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// With both defaults null, a feature counts as set whenever its value is non-null.
			// eUnset writes null, which makes eIsSet return false afterwards.
			return DEFAULT_ITEM_NAME == null ? itemName != null
					: !DEFAULT_ITEM_NAME.equals(itemName);
		case 32:
			return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null
					: !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COMPONENT_EDIT_MODEL;
	}

	public String getComponentName() {
		return itemName;
	}

	public void setComponentName(String newComponentName) {
		String oldComponentName = itemName;
		itemName = newComponentName;
		// A notification is built only when adapters require one, and it carries the old and new
		// name under id 31.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31,
					oldComponentName, itemName));
	}

	public String toString() {
		// Proxies use the inherited text only. Otherwise the fields are appended, for example
		// (itemName: null, stereotypeValue: null).
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}
}
