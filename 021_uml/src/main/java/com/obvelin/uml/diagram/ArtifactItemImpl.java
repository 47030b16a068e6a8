/*
 * Holds an item name and a stereotype value. Both can be reached through typed accessors or
 * through the reflective eGet/eSet/eUnset/eIsSet dispatch, which maps feature ID 31 to the name
 * and 32 to the stereotype and passes every other ID to the superclass. Only a name change sends
 * an EMF SET notification; a stereotype change calls applyStereotype instead.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ArtifactItemImpl extends AbstractAggregateEditModel
		implements ArtifactEditModel {

	public static final String ITEM_NAME_EDEFAULT = null;
	
	public String itemName = ITEM_NAME_EDEFAULT;
	public static final String STEREOTYPE_VALUE_EDEFAULT = null;
	public String stereotypeValue = STEREOTYPE_VALUE_EDEFAULT;
	
	public ArtifactItemImpl() {
		super();
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ARTIFACT_EDIT_MODEL;
	}
	
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String newItemName) {
		String oldItemName = itemName;
		itemName = newItemName;
		// A notification is built only when adapters are listening, and it carries the old and new
		// names, for example null then "Order".
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldItemName, itemName));
	}
	
	public String getStereotypeValue() {
		// The default is null, so every read of a non-null value calls applyStereotype again
		// before returning it.
		if(stereotypeValue != STEREOTYPE_VALUE_EDEFAULT){
			applyStereotype(stereotypeValue);
		}
		return stereotypeValue;
	}
	
	public void setStereotypeValue(String newStereotypeValue) {
		stereotypeValue = newStereotypeValue;
		// applyStereotype also runs when the value is null, which happens on eUnset. No
		// notification is fired.
		applyStereotype(stereotypeValue);
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getItemName();
			case 32:
				return getStereotypeValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setItemName((String)newValue);
				return;
			case 32:
				setStereotypeValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setItemName(ITEM_NAME_EDEFAULT);
				return;
			case 32:
				setStereotypeValue(STEREOTYPE_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				// With a null default, "set" simply means non-null; an empty string still counts
				// as set.
				return ITEM_NAME_EDEFAULT == null ? itemName != null : !ITEM_NAME_EDEFAULT.equals(itemName);
			case 32:
				return STEREOTYPE_VALUE_EDEFAULT == null ? stereotypeValue != null : !STEREOTYPE_VALUE_EDEFAULT.equals(stereotypeValue);
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
		// A proxy prints only the superclass form, without reading either field.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (itemName: ");
		result.append(itemName);
		result.append(", stereotypeValue: ");
		result.append(stereotypeValue);
		result.append(')');
		return result.toString();
	}
}
