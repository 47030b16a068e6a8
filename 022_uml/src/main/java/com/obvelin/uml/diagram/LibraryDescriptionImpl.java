/*
 * Gives EMF reflective access to a library description. eGet, eSet, eUnset and eIsSet map derived
 * feature IDs 0 to 8 to the typed accessors, or to the fields behind them, using the same case
 * numbers in each switch. Any other ID falls through to the matching eDynamic method. eStaticClass
 * binds the object to the LibraryDescription EClass of PropertiesPackage.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryDescription;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class LibraryDescriptionImpl extends PropertyDescriptionImpl implements
		LibraryDescription {

	@Override
	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getLibraryDescription();
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Case numbers run in the same order in all four switches, 0 for name through 8 for url,
		// so a new feature must be added to each of them.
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
			// The enabled flag is boxed as Boolean.TRUE or FALSE; eSet unboxes it, so a null value
			// there throws NullPointerException.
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

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Each cast assumes the value's type matches the feature, and a mismatch throws
			// ClassCastException.
			setName((String)newValue);
			return;
		case 1:
			setTitle((String)newValue);
			return;
		case 2:
			setVendor((String)newValue);
			return;
		case 3:
			setVersion((String)newValue);
			return;
		case 4:
			setDescription((String)newValue);
			return;
		case 5:
			setEnabled(((Boolean)newValue).booleanValue());
			return;
		case 6:
			setPath((String)newValue);
			return;
		case 7:
			setKind((LibraryKind)newValue);
			return;
		case 8:
			setUrl((String)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}



	@Override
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
			// Unsetting enabled restores true rather than a default constant.
			setEnabled(true);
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

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// A string feature counts as set when it differs from its default. A null default
			// compares with null and a non-null default with equals, so with a null default a
			// field holding "lib" is set.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT
					.equals(id);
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
			return !exported;
		case 6:
			return VERSION_EDEFAULT == null ? version != null
					: !VERSION_EDEFAULT.equals(version);
		case 7:
			// Kind is compared by reference with its default value.
			return kind != KIND_EDEFAULT;
		case 8:
			return LABEL_EDEFAULT == null ? label != null : !LABEL_EDEFAULT
					.equals(label);
		}
		return eDynamicIsSet(eFeature);
	}

}
