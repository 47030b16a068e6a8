/*
 * EMF object with one string attribute, held in name and exposed as the pattern. The reflective
 * eGet, eSet, eUnset and eIsSet map feature ID 0 to it and pass every other ID to EObjectImpl, and
 * setPattern notifies listeners of each change.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MetaPackageElementImpl extends EObjectImpl implements MetaPackageElement {
    public static final String NAME_EDEFAULT = null;
    public String name = NAME_EDEFAULT;

    @Override
    public EClass eStaticClass() {
        return OptionsPackage.Literals.META_PACKAGE_ELEMENT;
    }

    public String getPattern() {
        return name;
    }

    public void setPattern(String newName) {
        String oldName = name;
        name = newName;
        // The notification is built only when eNotificationRequired reports a listener, and it
        // fires even when the old and new values are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
    }
    
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getPattern();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setPattern((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setPattern(NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // Because NAME_EDEFAULT is null, this reduces to name != null. A pattern set to
                // null therefore counts as unset, the same state that eUnset produces.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy prints only the inherited form. Otherwise the name is appended, so a name of x.y
        // gives the inherited text followed by (name: x.y).
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }
}
