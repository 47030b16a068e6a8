/*
 * Holds a package configuration as an EMF object: a string name and a lazily created list of
 * contained meta packages. Typed accessors serve callers directly, while the reflective eGet,
 * eSet, eUnset and eIsSet switches route feature ids to those accessors and pass any other id to
 * EObjectImpl. Changing the name sends a SET notification only when a listener is attached.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A named package configuration. Feature ids: 0 the name, 1 the contained meta packages.
 */
public class MetaPackageConfigurationImpl extends EObjectImpl implements MetaPackageConfiguration {
	public static final String NAME_EDEFAULT = null;

	public String name = NAME_EDEFAULT;

	public EList elements = null;

	public EClass eStaticClass() {
		return OptionsPackage.Literals.META_PACKAGE_CONFIGURATION;
	}

	public String getPackageName() {
		return name;
	}

	public void setPackageName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public EList getElements() {
		if (elements == null) {
			// Made on first access; the containment list makes this object the container of each
			// added package and reports its changes under feature id 1.
			elements = new EObjectContainmentEList(MetaPackage.class, this, 1);
		}
		return elements;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Reached when a contained package leaves this list, for example by moving to
				// another container; basicRemove drops it without calling back into it.
				return ((InternalEList) getElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPackageName();
			case 1:
				return getElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPackageName((String) newValue);
				return;
			case 1:
				// Replaces the whole list, so newValue must be a Collection or the cast throws.
				getElements().clear();
				getElements().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setPackageName(NAME_EDEFAULT);
				return;
			case 1:
				getElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return name != null;
			case 1:
				// Reads the field instead of calling getElements, so the check never creates the
				// list; an empty list counts as unset.
				return elements != null && !elements.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
