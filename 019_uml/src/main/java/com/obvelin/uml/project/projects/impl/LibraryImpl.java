/*
 * Holds a library's name and weight as attributes of an EMF model object. Each setter records the
 * old value, stores the new one, and sends a SET notification only when some listener needs it.
 * The reflective eGet, eSet, eUnset and eIsSet methods route ProjectsPackage feature IDs to those
 * same typed accessors, so reflective and typed changes notify in the same way. Feature IDs not
 * handled here go to the superclass.
 */
package com.obvelin.uml.project.projects.impl;

import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Library</b></em>'.
 */
public class LibraryImpl extends EObjectImpl implements Library {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final int WEIGHT_EDEFAULT = 0;

	/**
	 * Zero is both the start value and the unset value, so eIsSet reports the weight as unset
	 * after setWeight(0) as well as after eUnset.
	 */
	protected int weight = WEIGHT_EDEFAULT;

	protected LibraryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProjectsPackage.Literals.LIBRARY;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.LIBRARY__NAME, oldName, name));
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int newWeight) {
		int oldWeight = weight;
		weight = newWeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProjectsPackage.LIBRARY__WEIGHT, oldWeight, weight));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ProjectsPackage.LIBRARY__NAME:
			return getName();
		case ProjectsPackage.LIBRARY__WEIGHT:
			// The int is boxed because reflective callers receive an Object; eSet unboxes it again
			// and throws ClassCastException for a value that is not an Integer.
			return new Integer(getWeight());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ProjectsPackage.LIBRARY__NAME:
			setName((String) newValue);
			return;
		case ProjectsPackage.LIBRARY__WEIGHT:
			setWeight(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ProjectsPackage.LIBRARY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case ProjectsPackage.LIBRARY__WEIGHT:
			setWeight(WEIGHT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ProjectsPackage.LIBRARY__NAME:
			// With a null default this reduces to name != null, so an empty string still counts as
			// set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case ProjectsPackage.LIBRARY__WEIGHT:
			return weight != WEIGHT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is not yet resolved, so only the superclass form is printed instead of its
		// unfilled attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", weight: "); //$NON-NLS-1$
		result.append(weight);
		result.append(')');
		return result.toString();
	}

} //LibraryImpl
