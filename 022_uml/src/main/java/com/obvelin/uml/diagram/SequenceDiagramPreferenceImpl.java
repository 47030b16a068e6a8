/*
 * Holds four boolean display options for sequence diagrams as EMF features 2 to 5, on top of the
 * settings inherited from DiagramPreferenceImpl. Each setter stores its value and then notifies
 * attached adapters. The reflective eGet, eSet, eUnset and eIsSet methods route those feature IDs
 * to the setters and fields. Accessor and field names differ: isShowNumbers reads
 * showSequenceNumbers, isShowReturnMessages reads showMethodNames, isShowDestructions reads
 * showUserLabels and isShowFrames reads showConditions. resetDefaults reloads the options from
 * DiagramPreferences.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SequenceDiagramPreferenceImpl extends DiagramPreferenceImpl
		implements SequenceDiagramPreference {
	public static final boolean DEFAULT_SHOW_SEQUENCE_NUMBERS = false;

	/**
	 * Public, so writing the field directly skips the change notification the setters send.
	 */
	public boolean showSequenceNumbers = DEFAULT_SHOW_SEQUENCE_NUMBERS;

	public static final boolean DEFAULT_SHOW_METHOD_NAMES = true;

	public boolean showMethodNames = DEFAULT_SHOW_METHOD_NAMES;

	public static final boolean DEFAULT_SHOW_USER_LABELS = true;

	public boolean showUserLabels = DEFAULT_SHOW_USER_LABELS;

	public static final boolean DEFAULT_SHOW_CONDITIONS = true;

	public boolean showConditions = DEFAULT_SHOW_CONDITIONS;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_DIAGRAM_PREFERENCE;
	}

	public boolean isShowNumbers() {
		return showSequenceNumbers;
	}

	/**
	 * Captures the old value before assigning so that the SET notification for feature 2 carries
	 * both values. The eNotificationRequired check avoids building that notification when no
	 * adapter listens.
	 */
	public void setShowNumbers(boolean newShowNumbers) {
		boolean oldShowNumbers = showSequenceNumbers;
		showSequenceNumbers = newShowNumbers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldShowNumbers, showSequenceNumbers));
	}

	public boolean isShowReturnMessages() {
		return showMethodNames;
	}

	public void setShowReturnMessages(boolean newShowReturnMessages) {
		boolean oldShowReturnMessages = showMethodNames;
		showMethodNames = newShowReturnMessages;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldShowReturnMessages, showMethodNames));
	}

	public boolean isShowDestructions() {
		return showUserLabels;
	}

	public void setShowDestructions(boolean newShowDestructions) {
		boolean oldShowDestructions = showUserLabels;
		showUserLabels = newShowDestructions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldShowDestructions, showUserLabels));
	}

	public boolean isShowFrames() {
		return showConditions;
	}

	public void setShowFrames(boolean newShowFrames) {
		boolean oldShowFrames = showConditions;
		showConditions = newShowFrames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldShowFrames, showConditions));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boxes the field through its accessor; IDs outside 2 to 5 go to the superclass.
		switch (featureID) {
		case 2:
			return isShowNumbers() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isShowReturnMessages() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return isShowDestructions() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			return isShowFrames() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Unboxes newValue, so a null value throws NullPointerException and a non-Boolean value
		// throws ClassCastException.
		switch (featureID) {
		case 2:
			setShowNumbers(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setShowReturnMessages(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setShowDestructions(((Boolean) newValue).booleanValue());
			return;
		case 5:
			setShowFrames(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores the declared default through the setter, so unsetting also notifies. For
		// example, eUnset(3) sets showMethodNames back to true.
		switch (featureID) {
		case 2:
			setShowNumbers(DEFAULT_SHOW_SEQUENCE_NUMBERS);
			return;
		case 3:
			setShowReturnMessages(DEFAULT_SHOW_METHOD_NAMES);
			return;
		case 4:
			setShowDestructions(DEFAULT_SHOW_USER_LABELS);
			return;
		case 5:
			setShowFrames(DEFAULT_SHOW_CONDITIONS);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when it differs from its default. Case 2 can return the field alone
	 * because its default is false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			return showSequenceNumbers;
		case 3:
			return showMethodNames != DEFAULT_SHOW_METHOD_NAMES;
		case 4:
			return showUserLabels != DEFAULT_SHOW_USER_LABELS;
		case 5:
			return showConditions != DEFAULT_SHOW_CONDITIONS;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the four fields.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showSequenceNumbers: ");
		result.append(showSequenceNumbers);
		result.append(", showMethodNames: ");
		result.append(showMethodNames);
		result.append(", showUserLabels: ");
		result.append(showUserLabels);
		result.append(", showConditions: ");
		result.append(showConditions);
		result.append(')');
		return result.toString();
	}

	/**
	 * Pulls each option from DiagramPreferences through the setters, so every change is notified.
	 * It also overwrites the inherited snap-to-grid and show-grid settings from two further
	 * sequence preferences.
	 */
	public void resetDefaults() {
		setShowNumbers(DiagramPreferences.isSequenceNumberShown());
		setShowFrames(DiagramPreferences.isConditionShown());
		setShowReturnMessages(DiagramPreferences.isMethodNameShown());
		setShowDestructions(DiagramPreferences.isUserLabelShown());
		setSnapToGrid(DiagramPreferences.isSequenceLinkHandleShown());
		setShowGrid(DiagramPreferences.isSequencePopupBarShown());
	}

} // SequenceDiagramPreferenceImpl
