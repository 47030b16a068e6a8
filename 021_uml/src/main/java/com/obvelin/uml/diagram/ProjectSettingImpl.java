/*
 * EMF object for a project setting that holds a description, an id, an optional parent setting and
 * three contained lists: child settings, profile descriptions and library descriptions. Features
 * are numbered 0 to 5 in that order, and eGet, eSet, eUnset and eIsSet switch on those numbers to
 * reach the typed accessors. The parent link (2) and the child list (3) are the two ends of one
 * containment, so setting a parent adds this object to the parent's child list, and removal runs
 * back through eInverseRemove to keep both ends in step. Changes notify only when listeners need
 * them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectSetting;
import com.obvelin.uml.project.properties.PropertiesPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

public class ProjectSettingImpl extends EObjectImpl implements ProjectSetting {
	/**
	 * Both defaults are null, so eIsSet treats description and id as set whenever they are
	 * non-null.
	 */
	public static final String DESCRIPTION_EDEFAULT = null;
	public String description = DESCRIPTION_EDEFAULT;
	public static final String ID_EDEFAULT = null;
	public String id = ID_EDEFAULT;
	/**
	 * The lists stay null until first requested. eIsSet reads these fields directly so that asking
	 * does not create them.
	 */
	public EList projectSettings = null;
	public EList profileDescriptions = null;
	public EList libraryDescriptions = null;

	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProjectSetting();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// The notification carries feature 0 with the old and new values, and is only built when
		// someone listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
	}

	public ProjectSetting getParentSetting() {
		// A container that holds this object through some other feature is not a parent, so this
		// returns null unless the container feature is 2.
		if (eContainerFeatureID != 2)
			return null;
		return (ProjectSetting) eContainer;
	}

	public void setParentSetting(ProjectSetting newParentSetting) {
		// Real work happens only when the container changes, or when a non-null parent is given
		// while this object is held through another feature. Otherwise only a notification with
		// equal old and new values is sent.
		if (newParentSetting != eContainer || (eContainerFeatureID != 2 && newParentSetting != null)) {
			// Making this object or one of its own descendants the parent would form a cycle, so
			// that is rejected.
			if (EcoreUtil.isAncestor(this, newParentSetting))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			// Removal from the old container, the inverse add into the new parent's list (3) and
			// the container change are gathered in one chain and dispatched together at the end.
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParentSetting != null)
				msgs = ((InternalEObject) newParentSetting).eInverseAdd(this, 3, ProjectSetting.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newParentSetting, 2, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newParentSetting, newParentSetting));
	}

	public EList getProjectSettings() {
		if (projectSettings == null)
			projectSettings = new EObjectContainmentWithInverseEList(ProjectSetting.class, this, 3, 2);

		return projectSettings;
	}

	public EList getProfileDescriptions() {
		if (profileDescriptions == null)
			profileDescriptions = new EObjectContainmentEList(ProfileDescription.class, this, 4);

		return profileDescriptions;
	}

	public EList getLibraryDescriptions() {
		if (libraryDescriptions == null)
			libraryDescriptions = new EObjectContainmentEList(LibraryDescription.class, this, 5);

		return libraryDescriptions;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int eDerivedFeatureID, Class baseClass,
			NotificationChain msgs) {
		// Non-negative IDs name a feature of this class. A negative ID stands for a container
		// holding this object through one of the container's own features.
		if (eDerivedFeatureID >= 0)
			switch (eDerivedStructuralFeatureID(eDerivedFeatureID, baseClass)) {
			// An object has only one container, so it is detached from any current one before the
			// new parent is recorded.
			case 2:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);

				return eBasicSetContainer(otherEnd, 2, msgs);

			case 3:
				// basicAdd inserts without calling back into the child, which has already set its
				// own container.
				return ((InternalEList) getProjectSettings()).basicAdd(otherEnd, msgs);
			}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, eDerivedFeatureID, msgs);
		}
		return eDynamicInverseAdd(otherEnd, eDerivedFeatureID, baseClass, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int eDerivedFeatureID, Class baseClass,
			NotificationChain msgs) {
		if (eDerivedFeatureID >= 0)
			switch (eDerivedStructuralFeatureID(eDerivedFeatureID, baseClass)) {
			// Cases 2 and 3 undo the two ends of the parent link, and cases 4 and 5 drop a
			// contained description.
			case 2:
				return eBasicSetContainer(null, 2, msgs);

			case 3:
				return ((InternalEList) getProjectSettings()).basicRemove(otherEnd, msgs);

			case 4:
				return ((InternalEList) getProfileDescriptions()).basicRemove(otherEnd, msgs);

			case 5:
				return ((InternalEList) getLibraryDescriptions()).basicRemove(otherEnd, msgs);
			}
		else
			return eBasicSetContainer(null, eDerivedFeatureID, msgs);
		return eDynamicInverseRemove(otherEnd, eDerivedFeatureID, baseClass, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// When this object is held as a child (2), removal goes through the parent's child list
		// (3). A negative ID is decoded as -1 minus the ID, so -4 means feature 3 of the
		// container.
		if (eContainerFeatureID >= 0)
			switch (eContainerFeatureID) {
			case 2:
				return ((InternalEObject) eContainer).eInverseRemove(this, 3, ProjectSetting.class, msgs);
			}
		else
			return ((InternalEObject) eContainer).eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
		return eDynamicBasicRemoveFromContainer(msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getDescription();

		case 1:
			return getId();

		case 2:
			return getParentSetting();

		case 3:
			return getProjectSettings();

		case 4:
			return getProfileDescriptions();

		case 5:
			return getLibraryDescriptions();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setDescription((String) newValue);
			return;

		case 1:
			setId((String) newValue);
			return;

		case 2:
			setParentSetting((ProjectSetting) newValue);
			return;

		case 3:
			// The whole list is replaced: it is cleared, then each element of the collection is
			// added, and adding to a containment list takes the element out of its former
			// container.
			getProjectSettings().clear();
			getProjectSettings().addAll((Collection) newValue);
			return;

		case 4:
			getProfileDescriptions().clear();
			getProfileDescriptions().addAll((Collection) newValue);
			return;

		case 5:
			getLibraryDescriptions().clear();
			getLibraryDescriptions().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setDescription(DESCRIPTION_EDEFAULT);
			return;

		case 1:
			setId(ID_EDEFAULT);
			return;

		case 2:
			// Unsetting the parent detaches this object from its container.
			setParentSetting((ProjectSetting) null);
			return;

		case 3:
			getProjectSettings().clear();
			return;

		case 4:
			getProfileDescriptions().clear();
			return;

		case 5:
			getLibraryDescriptions().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
					.equals(description);

		case 1:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);

		case 2:
			return getParentSetting() != null;

		case 3:
			// An empty list, or one never created, counts as unset.
			return projectSettings != null && !projectSettings.isEmpty();

		case 4:
			return profileDescriptions != null && !profileDescriptions.isEmpty();

		case 5:
			return libraryDescriptions != null && !libraryDescriptions.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the inherited form. Other objects append description and id, for
		// example " (description: null, id: null)" for a fresh object.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
