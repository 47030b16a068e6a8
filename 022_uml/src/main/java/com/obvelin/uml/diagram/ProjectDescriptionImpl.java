/*
 * EMF model object for project settings: five strings, two containment lists and a JDKTarget,
 * addressed by feature IDs 0 to 7. Each typed setter stores its value and, when listeners need it,
 * sends a SET notification that carries the ID with the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet switch on the same IDs and route through the typed accessors, while
 * unknown IDs fall through to EObjectImpl's dynamic handling. Changing an ID therefore means
 * changing it in every switch and every notification at once.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.JDKTarget;
import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.ProjectDescription;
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
import org.eclipse.emf.ecore.util.InternalEList;

public class ProjectDescriptionImpl extends EObjectImpl implements ProjectDescription {

	/**
	 * Every string default is null, so eIsSet for these features reduces to a non-null check.
	 */
	public static final String DEFAULT_TARGET_PROJECT = null;
	public String targetProject = DEFAULT_TARGET_PROJECT;

	public static final String DEFAULT_MODEL_DIR = null;
	public String modelDir = DEFAULT_MODEL_DIR;

	public static final String DEFAULT_LIBRARY_DIR = null;
	public String libraryDir = DEFAULT_LIBRARY_DIR;

	public static final String DEFAULT_PROFILE_DIR = null;
	public String profileDir = DEFAULT_PROFILE_DIR;

	public static final String DEFAULT_TEMPLATE_DIR = null;
	public String templateDir = DEFAULT_TEMPLATE_DIR;

	/**
	 * Both lists stay null until first access, when getProfiles or getLibraries creates them.
	 * eIsSet reads the fields directly, so an untouched list counts as unset without being
	 * created.
	 */
	public EList profiles = null;

	public EList libraries = null;

	public static final JDKTarget DEFAULT_JDK = JDKTarget.JDK14;
	public JDKTarget jdk = DEFAULT_JDK;

	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProjectDescription();
	}

	/**
	 * The accessor names do not match the fields: name reads targetProject, location reads
	 * modelDir, author reads libraryDir, version reads profileDir and description reads
	 * templateDir. The reflective switches follow this same pairing.
	 */
	public String getName() {
		return targetProject;
	}

	public void setName(String newName) {
		String oldName = targetProject;
		targetProject = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldName, targetProject));
	}

	public String getLocation() {
		return modelDir;
	}

	public void setLocation(String newLocation) {
		String oldLocation = modelDir;
		modelDir = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldLocation, modelDir));
	}

	public String getAuthor() {
		return libraryDir;
	}

	public void setAuthor(String newAuthor) {
		String oldAuthor = libraryDir;
		libraryDir = newAuthor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldAuthor, libraryDir));
	}

	public String getVersion() {
		return profileDir;
	}

	public void setVersion(String newVersion) {
		String oldVersion = profileDir;
		profileDir = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldVersion, profileDir));
	}

	public String getDescription() {
		return templateDir;
	}

	public void setDescription(String newDescription) {
		String oldDescription = templateDir;
		templateDir = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldDescription, templateDir));
	}

	public EList getProfiles() {
		if (profiles == null) {
			// This is a containment list with feature ID 5, so adding a ProfileDescription makes
			// this object its container and detaches it from any earlier container.
			profiles = new EObjectContainmentEList(ProfileDescription.class, this, 5);
		}
		return profiles;
	}

	public EList getLibraries() {
		if (libraries == null) {
			libraries = new EObjectContainmentEList(LibraryDescription.class, this, 6);
		}
		return libraries;
	}

	public JDKTarget getJdkTarget() {
		return jdk;
	}

	public void setJdkTarget(JDKTarget newJdkTarget) {
		JDKTarget oldJdkTarget = jdk;
		// A null argument is stored as DEFAULT_JDK, so jdk is never null and the notification then
		// reports JDK14 as the new value.
		jdk = newJdkTarget == null ? DEFAULT_JDK : newJdkTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldJdkTarget, jdk));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. A negative ID refers to this
		// object's container reference, which eBasicSetContainer clears.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 5:
				// basicRemove takes the element out of the list without starting another inverse
				// call, because the other end is already being detached.
				return ((InternalEList) getProfiles()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList) getLibraries()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getLocation();
		case 2:
			return getAuthor();
		case 3:
			return getVersion();
		case 4:
			return getDescription();
		case 5:
			return getProfiles();
		case 6:
			return getLibraries();
		case 7:
			return getJdkTarget();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setLocation((String) newValue);
			return;
		case 2:
			setAuthor((String) newValue);
			return;
		case 3:
			setVersion((String) newValue);
			return;
		case 4:
			setDescription((String) newValue);
			return;
		case 5:
			// Setting a list replaces its whole content: the list is cleared, then each element of
			// the given collection is added, so an empty collection leaves the list empty.
			getProfiles().clear();
			getProfiles().addAll((Collection) newValue);
			return;
		case 6:
			getLibraries().clear();
			getLibraries().addAll((Collection) newValue);
			return;
		case 7:
			setJdkTarget((JDKTarget) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(DEFAULT_TARGET_PROJECT);
			return;
		case 1:
			setLocation(DEFAULT_MODEL_DIR);
			return;
		case 2:
			setAuthor(DEFAULT_LIBRARY_DIR);
			return;
		case 3:
			setVersion(DEFAULT_PROFILE_DIR);
			return;
		case 4:
			setDescription(DEFAULT_TEMPLATE_DIR);
			return;
		case 5:
			// Unsetting a list clears it but keeps the list object, and eIsSet then reports the
			// empty list as unset.
			getProfiles().clear();
			return;
		case 6:
			getLibraries().clear();
			return;
		case 7:
			setJdkTarget(DEFAULT_JDK);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return DEFAULT_TARGET_PROJECT == null ? targetProject != null : !DEFAULT_TARGET_PROJECT
					.equals(targetProject);
		case 1:
			return DEFAULT_MODEL_DIR == null ? modelDir != null : !DEFAULT_MODEL_DIR.equals(modelDir);
		case 2:
			return DEFAULT_LIBRARY_DIR == null ? libraryDir != null : !DEFAULT_LIBRARY_DIR.equals(libraryDir);
		case 3:
			return DEFAULT_PROFILE_DIR == null ? profileDir != null : !DEFAULT_PROFILE_DIR.equals(profileDir);
		case 4:
			return DEFAULT_TEMPLATE_DIR == null ? templateDir != null : !DEFAULT_TEMPLATE_DIR.equals(templateDir);
		case 5:
			return profiles != null && !profiles.isEmpty();
		case 6:
			return libraries != null && !libraries.isEmpty();
		case 7:
			// The check compares by identity against JDK14, so explicitly setting JDK14, or null
			// (which becomes JDK14), reads as unset.
			return jdk != DEFAULT_JDK;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without its field values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetProject: ");
		result.append(targetProject);
		result.append(", modelDir: ");
		result.append(modelDir);
		result.append(", libraryDir: ");
		result.append(libraryDir);
		result.append(", profileDir: ");
		result.append(profileDir);
		result.append(", templateDir: ");
		result.append(templateDir);
		result.append(", JDK: ");
		result.append(jdk);
		result.append(')');
		return result.toString();
	}

}
