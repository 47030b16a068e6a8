/*
 * EMF reflective access for a profile description. eGet, eSet, eUnset and eIsSet map the derived
 * feature id of a structural feature to the matching getter, setter or field, and pass any other
 * id to the dynamic handlers. Ids 0 to 8 stand for name, version, description, author, url,
 * enabled, license, kind and path, in that order. All four switches use the same numbering.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ProfileDescriptionImpl extends EObjectBase implements
		ProfileDescription {

	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProfileDescription();
	}

	public Object eGet(EStructuralFeature feature, boolean resolve) {
		// Ids outside 0 to 8 fall through to eDynamicGet.
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getName();
		case 1:
			return getVersion();
		case 2:
			return getDescription();
		case 3:
			return getAuthor();
		case 4:
			return getUrl();
		case 5:
			// The boolean is boxed, since eGet returns an Object.
			return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case 6:
			return getLicense();
		case 7:
			return getKind();
		case 8:
			return getPath();
		}
		return eDynamicGet(feature, resolve);
	}

	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setVersion((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			setAuthor((String) newValue);
			return;
		case 4:
			setUrl((String) newValue);
			return;
		case 5:
			// The new value must be a non-null Boolean, or unboxing throws NullPointerException.
			setEnabled(((Boolean) newValue).booleanValue());
			return;
		case 6:
			setLicense((String) newValue);
			return;
		case 7:
			setKind((LibraryKind) newValue);
			return;
		case 8:
			setPath((String) newValue);
			return;

		}
		eDynamicSet(feature, newValue);
	}

	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			setName(name);
			return;
		case 1:
			setVersion(version);
			return;
		case 2:
			setDescription(description);
			return;
		case 3:
			setAuthor(author);
			return;
		case 4:
			setUrl(url);
			return;
		case 5:
			// Unsetting enabled restores true, the value eIsSet treats as unset.
			setEnabled(true);
			return;
		case 6:
			setLicense(license);
			return;
		case 7:
			setKind(kind);
			return;
		case 8:
			setPath(path);
			return;
		}
		eDynamicUnset(feature);
	}

	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// A string feature counts as set when it differs from its default, and null matches
			// only null. For example, name "a" with a null default is set.
			return name == null ? defaultName != null : !name.equals(defaultName);
		case 1:
			return version == null ? defaultVersion != null
					: !version.equals(defaultVersion);
		case 2:
			return description == null ? defaultDescription != null
					: !description.equals(defaultDescription);
		case 3:
			return author == null ? defaultAuthor != null : !author
					.equals(defaultAuthor);
		case 4:
			return url == null ? defaultUrl != null : !url.equals(defaultUrl);
		case 5:
			// enabled counts as set only when it is false.
			return enabled == true ? false : true;
		case 6:
			return license == null ? defaultLicense != null : !license
					.equals(defaultLicense);
		case 7:
			// The kind is compared by identity.
			return defaultKind != kind;
		case 8:
			return path == null ? defaultPath != null : !path.equals(defaultPath);
		}
		return eDynamicIsSet(feature);
	}
}
