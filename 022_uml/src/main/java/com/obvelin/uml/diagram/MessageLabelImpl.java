/*
 * EMF implementation of a message label edit model that adds one string attribute, labelValue,
 * under feature ID 28 on top of EdgeLabelImpl. The reflective eGet, eSet, eUnset and eIsSet send
 * ID 28 to the getter, setter or default and pass every other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MessageLabelImpl extends EdgeLabelImpl implements
		MessageLabelEditModel {
	/**
	 * The default value of the label value attribute.
	 */
	public static final String DEFAULT_LABEL = "";

	/**
	 * The cached value of the label value attribute.
	 */
	public String labelValue = DEFAULT_LABEL;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.MESSAGE_LABEL_EDIT_MODEL;
	}

	public String getText4() {
		return labelValue;
	}

	public void setText(String newText) {
		String oldLabelValue = labelValue;
		labelValue = newText;
		// A SET notification carrying the old and new values for feature 28 is built only when
		// listeners need one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					28, oldLabelValue,
					labelValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 28:
			return getText4();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 28:
			setText((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 28:
			// Unsetting writes DEFAULT_LABEL back through setText, so listeners are notified as
			// for any other set.
			setText(DEFAULT_LABEL);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 28:
			// A label equal to DEFAULT_LABEL counts as unset; any other value, null included,
			// counts as set.
			return DEFAULT_LABEL == null ? labelValue != null
					: !DEFAULT_LABEL.equals(labelValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (labelValue: ");
		result.append(labelValue);
		result.append(')');
		return result.toString();
	}

}
