/*
 * EMF object implementing PropertyDescription with nine plain attributes, each held in a public
 * field with a static default. Every setter stores the value and, only when eNotificationRequired
 * is true, sends a SET notification carrying a numeric feature ID from 0 to 8 with the old and new
 * values. eGet, eSet, eUnset and eIsSet map a feature through eDerivedStructuralFeatureID onto
 * those same IDs and fall back to the dynamic handlers for any other ID, so notification IDs and
 * switch cases must stay aligned. Accessor names differ from the fields they use, for example
 * getVersion reads icon and getPath reads version.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.PropertiesPackage;
import com.obvelin.uml.project.properties.PropertyDescription;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PropertyDescriptionImpl extends EObjectImpl implements
		PropertyDescription {
	/**
	 * Every string attribute defaults to null, so for those attributes set means non-null.
	 */
	public static final String ID_EDEFAULT = null;
	public String id = ID_EDEFAULT;
	public static final String DESCRIPTION_EDEFAULT = null;
	public String description = DESCRIPTION_EDEFAULT;
	public static final String URI_EDEFAULT = null;
	public String uri = URI_EDEFAULT;
	public static final String ICON_EDEFAULT = null;
	public String icon = ICON_EDEFAULT;
	public static final String PROVIDER_EDEFAULT = null;
	public String provider = PROVIDER_EDEFAULT;
	/**
	 * Unlike the strings, exported defaults to true, so a fresh object reports isEnabled as true.
	 */
	public static final boolean EXPORTED_EDEFAULT = true;
	public boolean exported = EXPORTED_EDEFAULT;
	public static final String VERSION_EDEFAULT = null;
	public String version = VERSION_EDEFAULT;
	/**
	 * kind defaults to APPLICATION, and setKind never stores null.
	 */
	public static final LibraryKind KIND_EDEFAULT = LibraryKind.APPLICATION;
	public LibraryKind kind = KIND_EDEFAULT;
	public static final String LABEL_EDEFAULT = null;
	public String label = LABEL_EDEFAULT;

	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getPropertyDescription();
	}

	/**
	 * Feature 0: the name is stored in id.
	 */
	public String getName() {
		return id;
	}

	public void setName(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldId, id));
	}

	/**
	 * Feature 1: the title is stored in description.
	 */
	public String getTitle() {
		return description;
	}

	public void setTitle(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldDescription, description));
	}

	/**
	 * Feature 2: the vendor is stored in uri.
	 */
	public String getVendor() {
		return uri;
	}

	public void setVendor(String newUri) {
		String oldUri = uri;
		uri = newUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldUri, uri));
	}

	/**
	 * Feature 3: the version is stored in icon.
	 */
	public String getVersion() {
		return icon;
	}

	public void setVersion(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldIcon, icon));
	}

	/**
	 * Feature 4: the description is stored in provider.
	 */
	public String getDescription() {
		return provider;
	}

	public void setDescription(String newProvider) {
		String oldProvider = provider;
		provider = newProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldProvider, provider));
	}

	/**
	 * Feature 5: the enabled flag is stored in exported.
	 */
	public boolean isEnabled() {
		return exported;
	}

	public void setEnabled(boolean newExported) {
		boolean oldExported = exported;
		exported = newExported;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldExported, exported));
	}

	/**
	 * Feature 6: the path is stored in version.
	 */
	public String getPath() {
		return version;
	}

	public void setPath(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6,
					oldVersion, version));
	}

	public LibraryKind getKind() {
		return kind;
	}

	public void setKind(LibraryKind newKind) {
		LibraryKind oldKind = kind;
		// A null kind is replaced by APPLICATION, so the notification's new value is the default,
		// not null.
		kind = newKind == null ? KIND_EDEFAULT : newKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldKind, kind));
	}

	/**
	 * Feature 8: the url is stored in label.
	 */
	public String getUrl() {
		return label;
	}

	public void setUrl(String newLabel) {
		String oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldLabel,
					label));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getTitle();
		case 2:
			return getVendor();
		case 3:
			return getVersion();
		case 4:
			return getDescription();
		case 5:
			// The boolean is boxed because eGet returns Object.
			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return getPath();
		case 7:
			return getKind();
		case 8:
			return getUrl();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Values are cast without checks: a wrong type throws ClassCastException, and a null for
		// feature 5 throws NullPointerException on unboxing.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setTitle((String) newValue);
			return;
		case 2:
			setVendor((String) newValue);
			return;
		case 3:
			setVersion((String) newValue);
			return;
		case 4:
			setDescription((String) newValue);
			return;
		case 5:
			setEnabled(((Boolean) newValue).booleanValue());
			return;
		case 6:
			setPath((String) newValue);
			return;
		case 7:
			setKind((LibraryKind) newValue);
			return;
		case 8:
			setUrl((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case resets through its setter, so unsetting also sends a SET notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(ID_EDEFAULT);
			return;
		case 1:
			setTitle(DESCRIPTION_EDEFAULT);
			return;
		case 2:
			setVendor(URI_EDEFAULT);
			return;
		case 3:
			setVersion(ICON_EDEFAULT);
			return;
		case 4:
			setDescription(PROVIDER_EDEFAULT);
			return;
		case 5:
			setEnabled(EXPORTED_EDEFAULT);
			return;
		case 6:
			setPath(VERSION_EDEFAULT);
			return;
		case 7:
			setKind(KIND_EDEFAULT);
			return;
		case 8:
			setUrl(LABEL_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Compares each field against its default: after setEnabled(false) feature 5 reports set, and
	 * eUnset returns it to true and unset; kind counts as set only when it is not APPLICATION, and
	 * a string counts as set whenever it is non-null, even if empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return ID_EDEFAULT == null ? id != null
					: !ID_EDEFAULT.equals(id);
		case 1:
			return DESCRIPTION_EDEFAULT == null ? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
		case 2:
			return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT
					.equals(uri);
		case 3:
			return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT
					.equals(icon);
		case 4:
			return PROVIDER_EDEFAULT == null ? provider != null
					: !PROVIDER_EDEFAULT.equals(provider);
		case 5:
			return exported != EXPORTED_EDEFAULT;
		case 6:
			return VERSION_EDEFAULT == null ? version != null
					: !VERSION_EDEFAULT.equals(version);
		case 7:
			return kind != KIND_EDEFAULT;
		case 8:
			return LABEL_EDEFAULT == null ? label != null
					: !LABEL_EDEFAULT.equals(label);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base text; otherwise fields are listed by their stored names, id
	 * through label, not by accessor names.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", description: ");
		result.append(description);
		result.append(", uri: ");
		result.append(uri);
		result.append(", icon: ");
		result.append(icon);
		result.append(", provider: ");
		result.append(provider);
		result.append(", exported: ");
		result.append(exported);
		result.append(", version: ");
		result.append(version);
		result.append(", kind: ");
		result.append(kind);
		result.append(", label: ");
		result.append(label);
		result.append(')');
		return result.toString();
	}

}
