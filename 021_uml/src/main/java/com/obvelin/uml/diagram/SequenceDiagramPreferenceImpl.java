package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Sequence Diagram Preference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getShowSequenceNumbers <em>Show Sequence Numbers</em>}</li>
 * <li>{@link #getShowMethodNames <em>Show Method Names</em>}</li>
 * <li>{@link #getShowUserLabels <em>Show User Labels</em>}</li>
 * <li>{@link #getShowConditions <em>Show Conditions</em>}</li>
 * </ul>
 * </p>
 */
public class SequenceDiagramPreferenceImpl extends DiagramPreferenceImpl implements SequenceDiagramPreference {
	/**
	 * The default value of the '{@link #getShowSequenceNumbers()
	 * <em>Show Sequence Numbers</em>}' attribute.
	 * 
	 * @see #getShowSequenceNumbers()
	 */
	public static final boolean SHOW_SEQUENCE_NUMBERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #getShowSequenceNumbers()
	 * <em>Show Sequence Numbers</em>}' attribute.
	 * 
	 * @see #getShowSequenceNumbers()
	 */
	public boolean showSequenceNumbers = SHOW_SEQUENCE_NUMBERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowMethodNames() <em>Show Method
	 * Names</em>}' attribute.
	 * 
	 * @see #getShowMethodNames()
	 */
	public static final boolean SHOW_METHOD_NAMES_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #getShowMethodNames() <em>Show Method
	 * Names</em>}' attribute.
	 * 
	 * @see #getShowMethodNames()
	 */
	public boolean showMethodNames = SHOW_METHOD_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowUserLabels() <em>Show User Labels</em>}' attribute.
	 * 
	 * @see #getShowUserLabels()
	 */
	public static final boolean SHOW_USER_LABELS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #getShowUserLabels() <em>Show User Labels</em>}'
	 * attribute.
	 * 
	 * @see #getShowUserLabels()
	 */
	public boolean showUserLabels = SHOW_USER_LABELS_EDEFAULT;

	/**
	 * The default value of the '{@link #getShowConditions() <em>Show Conditions</em>}'
	 * attribute.
	 * 
	 * @see #getShowConditions()
	 */
	public static final boolean SHOW_CONDITIONS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #getShowConditions() <em>Show Conditions</em>}'
	 * attribute.
	 * 
	 * @see #getShowConditions()
	 */
	public boolean showConditions = SHOW_CONDITIONS_EDEFAULT;

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.SEQUENCE_DIAGRAM_PREFERENCE;
	}

	public boolean getShowSequenceNumbers() {
		return showSequenceNumbers;
	}

	public void setShowSequenceNumbers(boolean newShowSequenceNumbers) {
		boolean oldShowSequenceNumbers = showSequenceNumbers;
		showSequenceNumbers = newShowSequenceNumbers;
		// Listeners are notified only when some are attached. The feature ID here must match case
		// 2 in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowSequenceNumbers, showSequenceNumbers));
	}

	public boolean getShowMethodNames() {
		return showMethodNames;
	}

	public void setShowMethodNames(boolean newShowMethodNames) {
		boolean oldShowMethodNames = showMethodNames;
		showMethodNames = newShowMethodNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowMethodNames, showMethodNames));
	}

	public boolean getShowUserLabels() {
		return showUserLabels;
	}

	public void setShowUserLabels(boolean newShowUserLabels) {
		boolean oldShowUserLabels = showUserLabels;
		showUserLabels = newShowUserLabels;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowUserLabels, showUserLabels));
	}

	public boolean getShowConditions() {
		return showConditions;
	}

	public void setShowConditions(boolean newShowConditions) {
		boolean oldShowConditions = showConditions;
		showConditions = newShowConditions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldShowConditions, showConditions));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			// Values are boxed to the shared Boolean constants. Feature IDs 2 to 5 belong to this
			// class; all others go to the superclass.
			return getShowSequenceNumbers() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return getShowMethodNames() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return getShowUserLabels() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			return getShowConditions() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			// The value is unboxed directly, so null or a non-Boolean value throws.
			setShowSequenceNumbers(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setShowMethodNames(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setShowUserLabels(((Boolean) newValue).booleanValue());
			return;
		case 5:
			setShowConditions(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			// Unset writes the default back through the setter, so it notifies like any other set.
			setShowSequenceNumbers(SHOW_SEQUENCE_NUMBERS_EDEFAULT);
			return;
		case 3:
			setShowMethodNames(SHOW_METHOD_NAMES_EDEFAULT);
			return;
		case 4:
			setShowUserLabels(SHOW_USER_LABELS_EDEFAULT);
			return;
		case 5:
			setShowConditions(SHOW_CONDITIONS_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// A feature counts as set only when it differs from its default. Explicitly setting
			// the default value therefore reads as unset.
			return showSequenceNumbers != SHOW_SEQUENCE_NUMBERS_EDEFAULT;
		case 3:
			return showMethodNames != SHOW_METHOD_NAMES_EDEFAULT;
		case 4:
			return showUserLabels != SHOW_USER_LABELS_EDEFAULT;
		case 5:
			return showConditions != SHOW_CONDITIONS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form.
		if (eIsProxy())
			return super.toString();

		// With all defaults this appends " (showSequenceNumbers: false, showMethodNames: true,
		// showUserLabels: true, showConditions: true)".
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
	 * Loads the values from the diagram preferences.
	 */
	public void loadDefaults() {
		// Each setter below fires its own notification. Connection handles and popup bars are set
		// through inherited setters.
		setShowSequenceNumbers(DiagramPreferences2.isSequenceNumberShown());
		setShowConditions(DiagramPreferences2.isConditionShown());
		setShowMethodNames(DiagramPreferences2.isMethodNameShown());
		setShowUserLabels(DiagramPreferences2.isUserLabelShown());
		setShowConnectionHandles(DiagramPreferences2.isSequenceLinkHandleShown());
		setShowPopupBars(DiagramPreferences2.isSequencePopupBarShown());
	}
}
