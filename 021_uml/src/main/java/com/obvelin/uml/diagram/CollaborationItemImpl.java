/*
 * Abstract base that adds a single name feature, with ID 31, to AbstractAggregateEditModel. The
 * setter sends a SET notification with the old and new values when adapters are listening. The
 * reflective eGet/eSet/eUnset/eIsSet route ID 31 to the accessors and pass every other ID to the
 * superclass. eUnset goes through setName, so resetting to null also notifies.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class CollaborationItemImpl extends AbstractAggregateEditModel implements CollaborationItemEditModel {
	public static final String NAME_EDEFAULT = null;
	
	public String name = NAME_EDEFAULT;
	
	public CollaborationItemImpl() {
		super();
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_ITEM_EDIT_MODEL;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldName, name));
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				// The default is null, so the name counts as set exactly when it is non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Output looks like "... (itemName: Order)"; the label is "itemName" even though the value
		// comes from name.
		result.append(" (itemName: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}
}
