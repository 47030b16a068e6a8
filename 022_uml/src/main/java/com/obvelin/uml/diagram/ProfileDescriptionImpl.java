/*
 * EMF reflective access for the profile description class. Derived feature ids 0 to 8 map onto the
 * typed accessors for name, title, vendor, version, description, enabled, path, kind and url. Any
 * other id is passed to the dynamic feature store. eUnset writes a default constant back for each
 * feature, and eIsSet compares each backing field with a constant.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ProfileDescriptionImpl extends PropertyDescriptionImpl implements ProfileDescription {

	@Override
	public EClass eStaticClass() {
		return PropertiesPackage.eINSTANCE.getProfileDescription();
	}

	@Override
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
			// The primitive flag is boxed, because eGet returns an Object.
			return isEnabled()?Boolean.TRUE:Boolean.FALSE;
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
			// The value is unboxed, so a null newValue for this feature throws a
			// NullPointerException.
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
			// Unsetting feature 5 sets it to true rather than to a default constant.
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
			// A string feature counts as set when its field differs from its default constant.
			// Example: with a null default, any non-null field counts as set.
			return ID_EDEFAULT == null?id!=null:!ID_EDEFAULT.equals(id);
		case 1:
			return DESCRIPTION_EDEFAULT == null?description!=null:!DESCRIPTION_EDEFAULT.equals(description);
		case 2:
			return URI_EDEFAULT == null?uri!=null:!URI_EDEFAULT.equals(uri);
		case 3:
			return ICON_EDEFAULT == null?icon!=null:!ICON_EDEFAULT.equals(icon);
		case 4:
			return PROVIDER_EDEFAULT == null?provider!=null:!PROVIDER_EDEFAULT.equals(provider);
		case 5:
			// Feature 5 counts as set exactly when the exported field is false.
			return !exported;
		case 6:
			return VERSION_EDEFAULT == null?version!=null:!VERSION_EDEFAULT.equals(version);
		case 7:
			// The kind is compared by identity with its default.
			return kind!=KIND_EDEFAULT;
		case 8:
			return LABEL_EDEFAULT == null?label!=null:!LABEL_EDEFAULT.equals(label);
		}
		return eDynamicIsSet(eFeature);
	}

}
