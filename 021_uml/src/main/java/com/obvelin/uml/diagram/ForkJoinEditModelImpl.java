package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Fork Join Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getCondition <em>Condition</em>}</li>
 *   <li>{@link #isVertical <em>Vertical</em>}</li>
 * </ul>
 * </p>
 */
public class ForkJoinEditModelImpl extends EditModelBase4 implements ForkJoinEditModel {
	/**
	 * The default value of the '{@link #getCondition() <em>Condition</em>}' attribute.
	 * @see #getCondition()
	 */
	public static final String CONDITION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' attribute.
	 * @see #getCondition()
	 */
	public String condition = CONDITION_EDEFAULT;

	/**
	 * The default value of the '{@link #isVertical() <em>Vertical</em>}' attribute.
	 * @see #isVertical()
	 */
	public static final boolean VERTICAL_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isVertical() <em>Vertical</em>}' attribute.
	 * @see #isVertical()
	 */
	public boolean vertical = VERTICAL_EDEFAULT;

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.FORK_JOIN_EDIT_MODEL;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String newCondition) {
		String oldCondition = condition;
		condition = newCondition;
		// Notification carries feature ID 32 for condition and 33 for vertical. These IDs must
		// match the reflective switches below. No event is built when nothing listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldCondition, condition));
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean newVertical) {
		boolean oldVertical = vertical;
		vertical = newVertical;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldVertical, vertical));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 32:
			return getCondition();
		case 33:
			// The reflective API needs an object, so the flag is boxed.
			return isVertical() ? Boolean.TRUE : Boolean.FALSE;
		}
		// IDs other than 32 and 33 belong to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 32:
			// The value must be a String for condition and a non-null Boolean for vertical, or the
			// cast or unboxing throws.
			setCondition((String) newValue);
			return;
		case 33:
			setVertical(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 32:
			// Unsetting restores the defaults and notifies like an ordinary set.
			setCondition(CONDITION_EDEFAULT);
			return;
		case 33:
			setVertical(VERTICAL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 32:
			// Default is an empty string, so any other condition, including null, counts as set.
			return CONDITION_EDEFAULT == null ? condition != null
					: !CONDITION_EDEFAULT.equals(condition);
		case 33:
			// Default is true, so vertical counts as set only when false.
			return vertical != VERTICAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the superclass text, without their attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (condition: ");
		result.append(condition);
		result.append(", vertical: ");
		result.append(vertical);
		result.append(')');
		return result.toString();
	}

} //ForkJoinEditModelImpl
