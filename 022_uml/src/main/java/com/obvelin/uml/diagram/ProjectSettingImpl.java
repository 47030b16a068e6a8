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

/**
 * An implementation of the model object '<em><b>Project Setting</b></em>'.
 */
public class ProjectSettingImpl extends EObjectImpl implements ProjectSetting {
	/**
	 * The default value of the description attribute.
	 *
	 * @see #getName()
	 */
	public static final String DEFAULT_DESCRIPTION = null;

	/**
	 * The cached value of the description attribute.
	 *
	 * @see #getName()
	 */
	public String description = DEFAULT_DESCRIPTION;

	/**
	 * The default value of the id attribute.
	 *
	 * @see #getValue()
	 */
	public static final String DEFAULT_ID = null;

	/**
	 * The cached value of the id attribute.
	 *
	 * @see #getValue()
	 */
	public String id = DEFAULT_ID;

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' containment reference list.
	 *
	 * @see #getChildren()
	 */
	public EList settings = null;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' containment reference list.
	 *
	 * @see #getProperties()
	 */
	public EList profiles = null;

	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' containment reference list.
	 *
	 * @see #getLinks()
	 */
	public EList libraries = null;

	/**
	 * Feature IDs used by every switch and notification here: 0 name (field description), 1 value
	 * (field id), 2 parent, 3 children, 4 properties (field profiles), 5 links (field libraries).
	 */
	@Override
	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProjectSetting();
	}

	/**
	 * Returns the value of the description attribute.
	 *
	 * @return the value of the description attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		return description;
	}

	/**
	 * Sets the value of the description attribute.
	 *
	 * @param newName the new value of the description attribute.
	 * @see #getName()
	 */
	public void setName(String newName) {
		String oldDescription = description;
		description = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	/**
	 * Returns the value of the id attribute.
	 *
	 * @return the value of the id attribute.
	 * @see #setValue(String)
	 */
	public String getValue() {
		return id;
	}

	/**
	 * Sets the value of the id attribute.
	 *
	 * @param newValue the new value of the id attribute.
	 * @see #getValue()
	 */
	public void setValue(String newValue) {
		String oldId = id;
		id = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
	}

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' container reference.
	 * It is bidirectional and its opposite is '{@link #getChildren <em>Children</em>}'.
	 *
	 * @return the value of the '<em>Parent</em>' container reference.
	 * @see #setParent(ProjectSetting)
	 * @see #getChildren
	 */
	public ProjectSetting getParent() {
		// The container counts as the parent only when this object is held through feature 2;
		// contained any other way, this returns null.
		if (eContainerFeatureID != 2)
			return null;
		return (ProjectSetting) eContainer;
	}

	/**
	 * Sets the value of the '{@link #getParent <em>Parent</em>}' container reference.
	 *
	 * @param newParent the new value of the '<em>Parent</em>' container reference.
	 * @see #getParent()
	 */
	public void setParent(ProjectSetting newParent) {
		// A full reparent runs when the container changes, or when it stays the same but was held
		// through another feature. Otherwise only a SET notification with equal old and new values
		// is sent.
		if (newParent != eContainer || (eContainerFeatureID != 2 && newParent != null)) {
			// Setting this object or one of its descendants as parent would form a containment
			// cycle, so it throws IllegalArgumentException.
			if (EcoreUtil.isAncestor(this, newParent))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// Order: leave the old container, add this to the new parent's children (feature 3),
			// then record the container. The notifications gathered in msgs are dispatched once,
			// at the end.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newParent != null)
				msgs = ((InternalEObject) newParent).eInverseAdd(this, 3, ProjectSetting.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newParent, 2, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newParent, newParent));
	}

	/**
	 * Returns the value of the '<em><b>Children</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.properties.ProjectSetting}.
	 * It is bidirectional and its opposite is '{@link #getParent <em>Parent</em>}'.
	 *
	 * @return the value of the '<em>Children</em>' containment reference list.
	 * @see #getParent
	 */
	public EList getChildren() {
		// The lists are created lazily on first access; eIsSet reads the fields directly so that
		// it does not create them.
		if (settings == null) {
			// 3 is this list's feature and 2 the inverse on each child, so adding a child here
			// also sets its parent.
			settings = new EObjectContainmentWithInverseEList(ProjectSetting.class, this, 3, 2);
		}
		return settings;
	}

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.properties.ProfileDescription}.
	 *
	 * @return the value of the '<em>Properties</em>' containment reference list.
	 */
	public EList getProperties() {
		if (profiles == null) {
			// A containment list without an inverse: added entries get this as container, but have
			// no parent feature pointing back.
			profiles = new EObjectContainmentEList(ProfileDescription.class, this, 4);
		}
		return profiles;
	}

	/**
	 * Returns the value of the '<em><b>Links</b></em>' containment reference list.
	 * The list contents are of type {@link com.obvelin.uml.project.properties.LibraryDescription}.
	 *
	 * @return the value of the '<em>Links</em>' containment reference list.
	 */
	public EList getLinks() {
		if (libraries == null) {
			libraries = new EObjectContainmentEList(LibraryDescription.class, this, 5);
		}
		return libraries;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID is a container link with no navigable opposite, so the container is just
		// replaced.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// The parent was set from the children side; leave any old container before taking the
			// new one.
			case 2:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 2, msgs);
			case 3:
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return eBasicSetContainer(null, 2, msgs);
			case 3:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList) getProperties()).basicRemove(otherEnd, msgs);
			case 5:
				return ((InternalEList) getLinks()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 2:
				return eContainer.eInverseRemove(this, 3, ProjectSetting.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container feature ID, the opposite feature on the container is
		// EOPPOSITE_FEATURE_BASE minus that ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getValue();
		case 2:
			return getParent();
		case 3:
			return getChildren();
		case 4:
			return getProperties();
		case 5:
			return getLinks();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setValue((String) newValue);
			return;
		case 2:
			setParent((ProjectSetting) newValue);
			return;
		// Replaces the whole list: newValue must be a Collection, and clearing first takes the old
		// children out of this container.
		case 3:
			getChildren().clear();
			getChildren().addAll((Collection) newValue);
			return;
		case 4:
			getProperties().clear();
			getProperties().addAll((Collection) newValue);
			return;
		case 5:
			getLinks().clear();
			getLinks().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(DEFAULT_DESCRIPTION);
			return;
		case 1:
			setValue(DEFAULT_ID);
			return;
		case 2:
			setParent((ProjectSetting) null);
			return;
		case 3:
			getChildren().clear();
			return;
		case 4:
			getProperties().clear();
			return;
		case 5:
			getLinks().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// With a null default, the value counts as set whenever it is non-null.
			return DEFAULT_DESCRIPTION == null ? description != null : !DEFAULT_DESCRIPTION.equals(description);
		case 1:
			return DEFAULT_ID == null ? id != null : !DEFAULT_ID.equals(id);
		case 2:
			return getParent() != null;
		case 3:
			// A list counts as set only when it exists and is non-empty, so an empty list reads as
			// unset.
			return settings != null && !settings.isEmpty();
		case 4:
			return profiles != null && !profiles.isEmpty();
		case 5:
			return libraries != null && !libraries.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form; otherwise description and id are appended.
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
