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
 * An implementation of the model object '<em><b>Definition</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link #getChildren <em>Looks</em>}</li>
 *   <li>{@link #getName <em>Name</em>}</li>
 *   <li>{@link #getDescription <em>Id</em>}</li>
 * </ul>
 *
 */
public class DefinitionImpl extends EObjectImpl implements ModelElement {
	/**
	 * @see #getName()
	 */
	public static final String NAME_EDEFAULT = null;

	public String name = NAME_EDEFAULT;

	/**
	 * @see #getDescription()
	 */
	public static final String ID_EDEFAULT = null;

	public String id = ID_EDEFAULT;

	/**
	 * Created lazily by getChildren. Its feature ID is 0.
	 */
	public EList styles;

	public EClass eStaticClass() {
		// Reflective feature IDs 0 (children), 1 (name) and 2 (id) must match the creation order
		// in SkinPackageImpl.createPackageContents.
		return SkinLiterals.DEFINITION;
	}

	/**
	 * Returns the value of the '<em><b>Looks</b></em>' containment reference list.
	 * @return the value of the '<em>Looks</em>' containment reference list.
	 */
	public EList getChildren() {
		if (styles == null) {
			// Only Identifiable elements are accepted, and added elements become contained by this
			// object.
			styles = new EObjectContainmentEList(Identifiable.class, this, 0);
		}
		return styles;
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '<em>Name</em>' attribute.
	 * @param newName new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Notifies with the old and new values only when adapters are listening.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
		}
	}

	/**
	 * Returns the value of the '<em><b>Id</b></em>' attribute.
	 * @return the value of the '<em>Id</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		// The description is the id attribute.
		return id;
	}

	/**
	 * Sets the value of the '<em>Id</em>' attribute.
	 * @param newId new value of the '<em>Id</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Detaches a child removed through its containment without any further list
				// bookkeeping.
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
			case 2:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replaces the whole list, so newValue must be a Collection.
				getChildren().clear();
				getChildren().addAll((Collection) newValue);
				return;
			case 1:
				setName((String) newValue);
				return;
			case 2:
				setDescription((String) newValue);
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
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Tests the field directly, so an unset list is never created just to check it.
				return styles != null && !styles.isEmpty();
			case 1:
				// Both defaults are null, so "set" means non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the base form, with no attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //DefinitionImpl
