/*
 * EMF model object for a message label. It adds one string attribute, the label value, whose
 * default is the empty string. Feature ID 28 routes the reflective get, set, unset and isSet calls
 * to this attribute, and every other ID goes to the superclass. Setting the value sends a SET
 * notification carrying the old and new values when notification is required.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object ' <em><b>Message Label Edit Model</b></em>'.
 */
public class MessageLabelEditModelImpl extends AbstractWireLabelEditModel implements MessageLabelEditModel {
	/**
	 * The default value of the '{@link #getLabelValue() <em>Label Value</em>}' attribute.
	 * 
	 * @see #getLabelValue()
	 */
	public static final String LABEL_VALUE_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLabelValue() <em>Label Value</em>}' attribute.
	 * 
	 * @see #getLabelValue()
	 */
	public String labelValue = LABEL_VALUE_EDEFAULT;

	@Override
	public EClass eStaticClass() {
		// Ties this object to its EClass in the edit model package, which reflective EMF code uses
		// to look up its features.
		return EditmodelPackage.Literals.MESSAGE_LABEL_EDIT_MODEL;
	}

	public String getLabelValue() {
		return labelValue;
	}

	public void setLabelValue(String newLabelValue) {
		// The old value is kept so the notification can report both the old and the new value.
		String oldLabelValue = labelValue;
		labelValue = newLabelValue;
		// A notification is built only when eNotificationRequired reports that one is needed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28,
					oldLabelValue, labelValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 28:
			return getLabelValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 28:
			// The reflective set casts its argument, so a value that is not a String throws
			// ClassCastException.
			setLabelValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 28:
			// Unset restores the empty default through the setter, so it notifies like any other
			// set.
			setLabelValue(LABEL_VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 28:
			// Set means different from the default. An empty label counts as unset, while null
			// counts as set.
			return LABEL_VALUE_EDEFAULT == null ? labelValue != null : !LABEL_VALUE_EDEFAULT.equals(labelValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the label value.
		if (eIsProxy())
			return super.toString();

		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(" (labelValue: "); //$NON-NLS-1$
		buf.append(labelValue);
		buf.append(')');
		return buf.toString();
	}

} // MessageLabelEditModelImpl
