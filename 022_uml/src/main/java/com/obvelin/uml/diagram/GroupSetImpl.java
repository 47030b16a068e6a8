/*
 * Holds a GroupSet's one containment list of Group objects and exposes it through EMF's reflective
 * feature-ID calls. In every switch, feature ID 0 stands for the groups list, and other IDs fall
 * through to EObjectImpl. getGroups creates the list lazily, so any reflective get, set or unset
 * of feature 0 creates it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.Group;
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

public class GroupSetImpl extends EObjectImpl implements GroupSet {

	public EList groups = null;

	public EClass eStaticClass() {
		return OptionsPackage.Literals.GROUP_SET;
	}

	public EList getGroups() {
		if (groups == null) {
			// The containment list makes this object the container of each group under feature 0,
			// so adding a group moves it out of any former container.
			groups = new EObjectContainmentEList(Group.class, this, 0);
		}
		return groups;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			// Runs when a contained group is taken by another container, and basicRemove drops it
			// without sending the inverse update back.
			return ((InternalEList) getGroups()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getGroups();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// Setting replaces the whole list by clearing it and then adding everything, so
			// newValue must be a non-null Collection.
			getGroups().clear();
			getGroups().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getGroups().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Reports the feature as set only for a non-empty list, and reads the field directly
			// so that the query does not create the list.
			return groups != null && !groups.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // GroupSetImpl
