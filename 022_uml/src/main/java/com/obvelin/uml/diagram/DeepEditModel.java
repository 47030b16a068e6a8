/*
 * Edit model that keeps one boolean, the field deep, and exposes it to EMF reflection as feature
 * ID 32 next to the features handled by EditModelImpl. canUndo and setCanUndo read and write the
 * field directly, while eGet, eSet, eUnset and eIsSet send ID 32 to those methods and pass every
 * other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DeepEditModel extends EditModelImpl implements HistoryEditModel {
	
	public static final boolean DEBUG = false;
	
	public boolean deep = false;

	public boolean canUndo() {
		return deep;
	}

	public void setCanUndo(boolean canUndo) {
		boolean oldCanUndo = deep;
		deep = canUndo;
		
		// Listeners get the old and new values only when one is attached, and a call that keeps
		// the same value still sends a SET notification.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldCanUndo, deep));
		}				
	
	}
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.HISTORY_EDIT_MODEL;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 32:
				return canUndo() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 32:
				setCanUndo(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 32:
				// Unsetting restores the default false, which is the value eIsSet reports as not
				// set.
				setCanUndo(false);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 32:
				return deep != false;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (deep: ");
		result.append(deep);
		result.append(')');
		return result.toString();
	}

}
