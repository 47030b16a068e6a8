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

/**
 * An implementation of the model object '<em><b>Group</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link #getName <em>Id</em>}</li>
 *   <li>{@link #getChildren <em>Children</em>}</li>
 * </ul>
 *
 */
public class SkinGroupImpl extends EObjectImpl implements ProjectDescription {

	/**
	 * @see #getName()
	 */
	public static final String ID_EDEFAULT = null;

	/**
	 * Exposed through getName and setName, with feature ID 0. The default is null.
	 */
	public String id = ID_EDEFAULT;

	/**
	 * Created lazily by getChildren. Its feature ID is 1.
	 */
	public EList children;

	public EClass eStaticClass() {
		// Reflective IDs 0 (name) and 1 (children) must match the feature order of this EClass.
		return NamedStateMetaModel.validatorClass;
	}

	/* (non-Javadoc)
	 * @see ProjectDescription#getName()
	 */
	public String getName() {
		return id;
	}

	/* (non-Javadoc)
	 * @see ProjectDescription#setName(java.lang.String)
	 */
	public void setName(String newId) {
		String oldId = id;
		id = newId;
		// Notifies with the old and new values only when adapters are listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	/**
	 * Returns the value of the '<em><b>Children</b></em>' containment reference list.
	 * The list contents are of type {@link CustomRule}.
	 * @return the value of the '<em>Children</em>' containment reference list.
	 */
	public EList getChildren() {
		if (children == null) {
			// Only CustomRule elements are accepted, and added elements become contained by
			// this group.
			children = new EObjectContainmentEList(CustomRule.class, this, 1);
		}
		return children;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Detaches a child removed through its containment without any further list
				// bookkeeping.
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getChildren();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String) newValue);
				return;
			case 1:
				// Replaces the whole list, so newValue must be a Collection.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(ID_EDEFAULT);
				return;
			case 1:
				getChildren().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so "set" means non-null.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				// Tests the field directly, so an unset list is never created just to check it.
				return children != null && !children.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the base form, with no id.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //SkinGroupImpl
