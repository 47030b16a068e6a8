/*
 * Implements an EMF model object holding one containment list of Group objects as feature 0. The
 * list is created lazily on the first getGroups call. The reflective eGet, eSet, eUnset and eIsSet
 * methods, and eInverseRemove, handle feature 0 through that list and pass every other feature id
 * to EObjectImpl.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Group Set</b></em>'.
 */
public class GroupSetImpl extends EObjectImpl implements GroupSet {
	/**
	 * Stays null until getGroups is first called; eIsSet reads it directly so a query never
	 * creates the list.
	 */
	public EList groups = null;

	/** Cached class of the contained groups. */
	public static Class groupClass;

	public EClass eStaticClass() {
		return OptionsPackage.Literals.GROUP_SET;
	}

	public EList getGroups() {
		if (groups == null) {
			// The Group class is looked up by name once and cached in a static field; if it is
			// absent, a NoClassDefFoundError is thrown.
			Class groupClass = GroupSetImpl.groupClass;
			if (groupClass == null) {
				try {
					groupClass = Class
							.forName("com.obvelin.uml.ui.editors.editmodel.options.Group");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				GroupSetImpl.groupClass = groupClass;
			}
			// As an EMF containment list, adding a group makes this set its container and removes
			// it from any previous container.
			groups = new EObjectContainmentEList(groupClass, this, 0);
		}
		return groups;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 0 :
				// basicRemove takes the group out without firing a second inverse removal back to
				// it.
				return ((InternalEList) getGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return getGroups();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				// Clearing first makes eSet a full replacement. newValue must be a Collection, or
				// the cast fails.
				getGroups().clear();
				getGroups().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				getGroups().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				// Reports unset both when the list was never created and when it is empty.
				return groups != null && !groups.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
