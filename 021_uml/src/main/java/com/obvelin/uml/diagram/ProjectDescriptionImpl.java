package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.JDKTarget;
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

/**
 * An implementation of the model object '<em><b>Project Description</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getTargetProject <em>Target Project</em>}</li>
 * <li>{@link #getModelDir <em>Model Dir</em>}</li>
 * <li>{@link #getLibraryDir <em>Library Dir</em>}</li>
 * <li>{@link #getProfileDir <em>Profile Dir</em>}</li>
 * <li>{@link #getTemplateDir <em>Template Dir</em>}</li>
 * <li>{@link #getProfiles <em>Profiles</em>}</li>
 * <li>{@link #getLibraries <em>Libraries</em>}</li>
 * <li>{@link #getJDK <em>JDK</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class ProjectDescriptionImpl extends EObjectImpl implements ProjectDescription {

	/**
	 * The default value of the '{@link #getTargetProject() <em>Target Project</em>}' attribute.
	 * 
	 */
	public static final String TARGET_PROJECT_DEFAULT = null;
	/**
	 * The default value of the '{@link #getModelDir() <em>Model Dir</em>}' attribute.
	 * 
	 */
	public static final String MODEL_DIR_DEFAULT = null;
	/**
	 * The default value of the '{@link #getLibraryDir() <em>Library Dir</em>}' attribute.
	 * 
	 */
	public static final String LIBRARY_DIR_DEFAULT = null;
	/**
	 * The default value of the '{@link #getProfileDir() <em>Profile Dir</em>}' attribute.
	 * 
	 */
	public static final String PROFILE_DIR_DEFAULT = null;
	/**
	 * The default value of the '{@link #getTemplateDir() <em>Template Dir</em>}' attribute.
	 * 
	 */
	public static final String TEMPLATE_DIR_DEFAULT = null;
	/**
	 * The default value of the '{@link #getJDK() <em>JDK</em>}' attribute.
	 * 
	 */
	public static final JDKTarget JDK_DEFAULT = JDKTarget.DEFAULT;

	/**
	 * Cached by the first getProfiles call and then shared by all instances.
	 */
	public static Class profileDescriptionType;

	public static Class libraryDescriptionType;

	/**
	 * The cached value of the '{@link #getTargetProject() <em>Target Project</em>}' attribute.
	 * 
	 */
	public String targetProject = TARGET_PROJECT_DEFAULT;
	/**
	 * The cached value of the '{@link #getModelDir() <em>Model Dir</em>}' attribute.
	 * 
	 */
	public String modelDir = MODEL_DIR_DEFAULT;
	/**
	 * The cached value of the '{@link #getLibraryDir() <em>Library Dir</em>}' attribute.
	 * 
	 */
	public String libraryDir = LIBRARY_DIR_DEFAULT;
	/**
	 * The cached value of the '{@link #getProfileDir() <em>Profile Dir</em>}' attribute.
	 * 
	 */
	public String profileDir = PROFILE_DIR_DEFAULT;
	/**
	 * The cached value of the '{@link #getTemplateDir() <em>Template Dir</em>}' attribute.
	 * 
	 */
	public String templateDir = TEMPLATE_DIR_DEFAULT;
	/**
	 * The cached value of the '{@link #getProfiles() <em>Profiles</em>}' containment reference list.
	 * 
	 * @see #getProfiles()
	 */
	public EList profiles = null;

	/**
	 * The cached value of the '{@link #getLibraries() <em>Libraries</em>}' containment reference list.
	 * 
	 * @see #getLibraries()
	 */
	public EList libraries = null;
	/**
	 * The cached value of the '{@link #getJDK() <em>JDK</em>}' attribute.
	 * 
	 */
	public JDKTarget jdk = JDK_DEFAULT;

	/**
	 * The feature IDs used below are positions within this class of the package.
	 */
	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProjectDescription();
	}

	/**
	 * Returns the value of the '<em><b>Target Project</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Target Project</em>' attribute.
	 * @see #setTargetProject(String)
	 */
	public String getTargetProject() {
		return targetProject;
	}

	/**
	 * Changes the value of the '<em>Target Project</em>' attribute.
	 * 
	 * @param newTargetProject
	 *            the new value of the '<em>Target Project</em>' attribute.
	 * @see #getTargetProject()
	 */
	public void setTargetProject(String newTargetProject) {
		String oldTargetProject = targetProject;
		targetProject = newTargetProject;
		// The notification is built only when someone listens. It is sent even when the old and
		// new values are equal.
		if (eNotificationRequired()) {
			// Feature IDs 0 to 7 in the notifications must match the cases in eGet, eSet, eUnset
			// and eIsSet.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetProject, targetProject));
		}
	}

	/**
	 * Returns the value of the '<em><b>Model Dir</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Model Dir</em>' attribute.
	 * @see #setModelDir(String)
	 */
	public String getModelDir() {
		return modelDir;
	}

	/**
	 * Changes the value of the '<em>Model Dir</em>' attribute.
	 * 
	 * @param newModelDir
	 *            the new value of the '<em>Model Dir</em>' attribute.
	 * @see #getModelDir()
	 */
	public void setModelDir(String newModelDir) {
		String oldModelDir = modelDir;
		modelDir = newModelDir;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldModelDir, modelDir));
		}
	}

	/**
	 * Returns the value of the '<em><b>Library Dir</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Library Dir</em>' attribute.
	 * @see #setLibraryDir(String)
	 */
	public String getLibraryDir() {
		return libraryDir;
	}

	/**
	 * Changes the value of the '<em>Library Dir</em>' attribute.
	 * 
	 * @param newLibraryDir
	 *            the new value of the '<em>Library Dir</em>' attribute.
	 * @see #getLibraryDir()
	 */
	public void setLibraryDir(String newLibraryDir) {
		String oldLibraryDir = libraryDir;
		libraryDir = newLibraryDir;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLibraryDir, libraryDir));
		}
	}

	/**
	 * Returns the value of the '<em><b>Profile Dir</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Profile Dir</em>' attribute.
	 * @see #setProfileDir(String)
	 */
	public String getProfileDir() {
		return profileDir;
	}

	/**
	 * Changes the value of the '<em>Profile Dir</em>' attribute.
	 * 
	 * @param newProfileDir
	 *            the new value of the '<em>Profile Dir</em>' attribute.
	 * @see #getProfileDir()
	 */
	public void setProfileDir(String newProfileDir) {
		String oldProfileDir = profileDir;
		profileDir = newProfileDir;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProfileDir, profileDir));
		}
	}

	/**
	 * Returns the value of the '<em><b>Template Dir</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Template Dir</em>' attribute.
	 * @see #setTemplateDir(String)
	 */
	public String getTemplateDir() {
		return templateDir;
	}

	/**
	 * Changes the value of the '<em>Template Dir</em>' attribute.
	 * 
	 * @param newTemplateDir
	 *            the new value of the '<em>Template Dir</em>' attribute.
	 * @see #getTemplateDir()
	 */
	public void setTemplateDir(String newTemplateDir) {
		String oldTemplateDir = templateDir;
		templateDir = newTemplateDir;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTemplateDir, templateDir));
		}
	}

	/**
	 * Returns the '<em><b>Profiles</b></em>' containment reference list. The list contents are of type
	 * {@link com.obvelin.uml.project.properties.ProfileDescription}.
	 * 
	 * @return the value of the '<em>Profiles</em>' containment reference list.
	 */
	public EList getProfiles() {
		// The list is created only on first request, which is why eIsSet reads the field instead
		// of calling this getter.
		if (profiles == null) {
			Class iClass;
			if (profileDescriptionType != null) {
				iClass = profileDescriptionType;
			} else {
				try {
					iClass = Class.forName("com.obvelin.uml.project.properties.ProfileDescription");
				} catch (ClassNotFoundException e) {
					// Rethrown as an error so the getter needs no checked exception.
					throw new NoClassDefFoundError(e.getMessage());
				}
				profileDescriptionType = iClass;
			}
			// Containment list for feature 5. Adding an object makes this description its
			// container and takes it out of any previous one.
			profiles = new EObjectContainmentEList(iClass, this, 5);
		}
		return profiles;
	}

	/**
	 * Returns the '<em><b>Libraries</b></em>' containment reference list. The list contents are of type
	 * {@link com.obvelin.uml.project.properties.LibraryDescription}.
	 * 
	 * @return the value of the '<em>Libraries</em>' containment reference list.
	 */
	public EList getLibraries() {
		if (libraries == null) {
			Class iClass;
			if (libraryDescriptionType != null) {
				iClass = libraryDescriptionType;
			} else {
				try {
					iClass = Class.forName("com.obvelin.uml.project.properties.LibraryDescription");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				libraryDescriptionType = iClass;
			}
			libraries = new EObjectContainmentEList(iClass, this, 6);
		}
		return libraries;
	}

	/**
	 * Returns the value of the '<em><b>JDK</b></em>' attribute.
	 * 
	 * @return the value of the '<em>JDK</em>' attribute.
	 * @see #setJDK(JDKTarget)
	 */
	public JDKTarget getJDK() {
		return jdk;
	}

	/**
	 * Changes the value of the '<em>JDK</em>' attribute; <code>null</code> resets it to the default.
	 * 
	 * @param newJDK
	 *            the new value of the '<em>JDK</em>' attribute.
	 * @see #getJDK()
	 */
	public void setJDK(JDKTarget newJDK) {
		JDKTarget oldJDK = jdk;
		// Null is replaced by JDK_DEFAULT, so jdk is never null.
		jdk = newJDK == null ? JDK_DEFAULT : newJDK;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJDK, jdk));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Non-negative IDs are this object's own features. A negative ID denotes the container
		// reference, which is detached instead.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 5:
				return ((InternalEList) getProfiles()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList) getLibraries()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is passed on only for features not handled here.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getTargetProject();
		case 1:
			return getModelDir();
		case 2:
			return getLibraryDir();
		case 3:
			return getProfileDir();
		case 4:
			return getTemplateDir();
		case 5:
			return getProfiles();
		case 6:
			return getLibraries();
		case 7:
			return getJDK();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setTargetProject((String) newValue);
			return;
		case 1:
			setModelDir((String) newValue);
			return;
		case 2:
			setLibraryDir((String) newValue);
			return;
		case 3:
			setProfileDir((String) newValue);
			return;
		case 4:
			setTemplateDir((String) newValue);
			return;
		case 5:
			// This replaces the contents rather than appending: the list is cleared first, then
			// the new collection is added.
			getProfiles().clear();
			getProfiles().addAll((Collection) newValue);
			return;
		case 6:
			getLibraries().clear();
			getLibraries().addAll((Collection) newValue);
			return;
		case 7:
			setJDK((JDKTarget) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setTargetProject(TARGET_PROJECT_DEFAULT);
			return;
		case 1:
			setModelDir(MODEL_DIR_DEFAULT);
			return;
		case 2:
			setLibraryDir(LIBRARY_DIR_DEFAULT);
			return;
		case 3:
			setProfileDir(PROFILE_DIR_DEFAULT);
			return;
		case 4:
			setTemplateDir(TEMPLATE_DIR_DEFAULT);
			return;
		case 5:
			// Unsetting a list empties it but keeps the list object.
			getProfiles().clear();
			return;
		case 6:
			getLibraries().clear();
			return;
		case 7:
			setJDK(JDK_DEFAULT);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// All string defaults are null, so each of these checks reduces to "value is not
			// null".
			return TARGET_PROJECT_DEFAULT == null ? targetProject != null : !TARGET_PROJECT_DEFAULT
					.equals(targetProject);
		case 1:
			return MODEL_DIR_DEFAULT == null ? modelDir != null : !MODEL_DIR_DEFAULT.equals(modelDir);
		case 2:
			return LIBRARY_DIR_DEFAULT == null ? libraryDir != null : !LIBRARY_DIR_DEFAULT.equals(libraryDir);
		case 3:
			return PROFILE_DIR_DEFAULT == null ? profileDir != null : !PROFILE_DIR_DEFAULT.equals(profileDir);
		case 4:
			return TEMPLATE_DIR_DEFAULT == null ? templateDir != null : !TEMPLATE_DIR_DEFAULT.equals(templateDir);
		case 5:
			// A list that is null or empty counts as unset. Reading the field avoids creating the
			// list.
			return profiles != null && !profiles.isEmpty();
		case 6:
			return libraries != null && !libraries.isEmpty();
		case 7:
			// jdk counts as unset only while it holds JDK_DEFAULT itself.
			return jdk != JDK_DEFAULT;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	public String toString() {
		// A proxy prints only the base text. The profile and library lists are never printed.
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
