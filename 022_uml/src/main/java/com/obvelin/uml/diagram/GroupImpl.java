/*
 * An EMF model object for a group with a label, a list of unique string ids, a list of contained
 * child groups and an integer level. Feature IDs 0 to 3 stand for elements, label, members and
 * level. eGet, eSet, eUnset and eIsSet all switch on these same numbers and fall back to the
 * superclass for any other. Both lists are created lazily on first access, and the setters send
 * change notifications only when listeners need them. addElements gathers ids from this group and,
 * recursively, from every nested group.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class GroupImpl extends EObjectImpl implements Group {
	/**
	 * Stays null until getElements first runs; eIsSet treats null and empty alike as unset.
	 */
	public EList ids = null;
	public static final String DEFAULT_NAME = null;
	public String name = DEFAULT_NAME;
	public EList children = null;
	/**
	 * Marks the level as unset, so eIsSet reports a level explicitly set to -1 as unset too.
	 */
	public static final int UNSET_SIZE = -1;
	public int size = UNSET_SIZE;

	public EClass eStaticClass() {
		return OptionsPackage.Literals.GROUP;
	}

	public EList getElements() {
		if (ids == null) {
			// A unique list rejects duplicate id strings; feature ID 0 ties its notifications to
			// the elements feature.
			ids = new EDataTypeUniqueEList(String.class,
					this, 0);

		}
		return ids;
	}

	public String getLabel() {
		return name;
	}

	public void setLabel(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			// Event type 1 is Notification.SET, and the second 1 is the label's feature ID.
			eNotify(new ENotificationImpl(this, 1, 1, oldName, name));
		}
	}

	public EList getMembers() {
		if (children == null) {
			// As a containment list, adding a group makes this object its container; feature ID 2
			// is what eInverseRemove matches.
			children = new EObjectContainmentEList(Group.class, this, 2);
		}
		return children;
	}

	public int getLevel() {
		return size;
	}

	public void setLevel(int newSize) {
		int oldSize = size;
		size = newSize;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, 1, 3, oldSize, size));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		// When a child group is moved elsewhere, EMF calls this with feature 2, and basicRemove
		// drops it from members without sending the reverse update again.
		case 2:
			return ((InternalEList) getMembers())
					.basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getElements();
		case 1:
			return getLabel();
		case 2:
			return getMembers();
		case 3:
			// eGet returns Object, so the level is boxed here, and eSet unboxes it, which means
			// newValue there must be a non-null Integer.
			return new Integer(getLevel());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			// eSet replaces the whole list, clearing before adding, and newValue must be a
			// Collection.
			getElements().clear();
			getElements().addAll((Collection) newValue);
			return;
		case 1:
			setLabel((String) newValue);
			return;
		case 2:
			getMembers().clear();
			getMembers().addAll((Collection) newValue);
			return;
		case 3:
			setLevel(((Integer) newValue).intValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getElements().clear();
			return;
		case 1:
			setLabel(DEFAULT_NAME);
			return;
		case 2:
			getMembers().clear();
			return;
		case 3:
			setLevel(UNSET_SIZE);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return ids != null && !ids.isEmpty();
		case 1:
			// DEFAULT_NAME is null, so the first branch applies and any non-null label counts as
			// set.
			return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME
					.equals(name);
		case 2:
			return children != null && !children.isEmpty();
		case 3:
			return size != UNSET_SIZE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ids: "); //$NON-NLS-1$
		result.append(ids);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", size: "); //$NON-NLS-1$
		result.append(size);
		result.append(')');
		return result.toString();
	}

	/**
	 * Depth-first: this group's ids come first, then each child's subtree in member order. For
	 * example, ids [a] with one child holding [b] appends a and then b. Ids found in several
	 * groups are appended again unless the target collection rejects duplicates.
	 */
	public void addElements(Collection elements) {
		Iterator i = getElements().iterator();
		while (i.hasNext()) {
			String element = (String) i.next();
			elements.add(element);
		}

		Iterator subGroups = this.getMembers().iterator();
		while (subGroups.hasNext()) {
			Group g = (Group) subGroups.next();
			g.addElements(elements);
		}
	}

}
