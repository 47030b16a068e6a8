/*
 * EMF edit model that adds one int feature, orientation, under feature ID 31, on top of
 * DelegatingSchemaEditModel. getIndex and setIndex read and write it. The reflective eGet, eSet,
 * eUnset and eIsSet route ID 31 to them and pass every other ID to the superclass. A real change
 * fires a SET notification and then deactivates the parent model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class QualifierAttributeImpl extends DelegatingSchemaEditModel
		implements QualifierAttributeEditModel {

	/**
	 * The default value of the orientation attribute.
	 */
	public static final int DEFAULT_ORIENTATION = 0;

	/**
	 * The orientation of the qualifier attribute.
	 */
	public int orientation = DEFAULT_ORIENTATION;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.QUALIFIER_ATTRIBUTE_EDIT_MODEL;
	}

	public int getIndex() {
		return orientation;
	}

	/**
	 * Sets the orientation and refreshes the parent model.
	 */
	public void setIndex(int newIndex) {
		// Setting the current value returns early, so no notification is sent and the parent stays
		// active.
		if (newIndex == orientation)
			return;
		int oldOrientation = orientation;
		orientation = newIndex;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					31,
					oldOrientation, orientation));
		}
		// Runs after the field is updated and listeners are told; a model without a parent just
		// keeps the new value.
		GraphicalEditModel parent = getParent();
		if (parent != null) {
			parent.deactivate();
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			return new Integer(getIndex());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			// The value must be an Integer: another type throws ClassCastException and null throws
			// NullPointerException.
			setIndex(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			// Unsetting goes through setIndex with 0, so listeners and the parent see it like any
			// other change.
			setIndex(DEFAULT_ORIENTATION);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			// The feature counts as set whenever it differs from 0, so an explicit 0 reads as
			// unset.
			return orientation != DEFAULT_ORIENTATION;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (orientation: "); //$NON-NLS-1$
		result.append(orientation);
		result.append(')');
		return result.toString();
	}

}
