package com.obvelin.uml.explorer;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.gmf.runtime.notation.Style;

/**
 * An implementation of the model object '<em><b>Look</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link #getChildren <em>Styles</em>}</li>
 *   <li>{@link #getName <em>Target Type</em>}</li>
 * </ul>
 *
 */
public class TargetTypeElementImpl extends EObjectImpl implements Identifiable {
	/**
	 * @see #getName()
	 */
	public static final String TARGET_TYPE_EDEFAULT = null;

	public String targetType = TARGET_TYPE_EDEFAULT;

	/**
	 * Created lazily by getChildren. Its feature ID is 0.
	 */
	public EList styles;

	public EClass eStaticClass() {
		// Reflective feature IDs 0 (styles) and 1 (targetType) follow SkinPackageImpl.
		return SkinLiterals.LOOK;
	}

	/**
	 * Returns the value of the '<em><b>Styles</b></em>' containment reference list.
	 * @return the value of the '<em>Styles</em>' containment reference list.
	 */
	public EList getChildren() {
		if (styles == null) {
			styles = new EObjectContainmentEList(Style.class, this, 0);
		}
		return styles;
	}

	/**
	 * Returns the value of the '<em><b>Target Type</b></em>' attribute.
	 * @return the value of the '<em>Target Type</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		return targetType;
	}

	/**
	 * Sets the value of the '<em>Target Type</em>' attribute.
	 * @param newTargetType new value of the '<em>Target Type</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String newTargetType) {
		String oldTargetType = targetType;
		targetType = newTargetType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTargetType, targetType));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getChildren();
			case 1:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 1:
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getChildren().clear();
				return;
			case 1:
				setName(TARGET_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return styles != null && !styles.isEmpty();
			case 1:
				return TARGET_TYPE_EDEFAULT == null ? targetType != null : !TARGET_TYPE_EDEFAULT.equals(targetType);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetType: ");
		result.append(targetType);
		result.append(')');
		return result.toString();
	}

} //TargetTypeElementImpl
