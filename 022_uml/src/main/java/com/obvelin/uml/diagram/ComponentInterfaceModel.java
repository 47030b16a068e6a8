/*
 * Adds two attributes to a delegating schema edit model: a boolean held in shortView and a string
 * held in interfaceName. The boolean is read and written through isProvided and setProvided, and
 * the string through getIconPath and setIconPath. Each setter sends a SET notification when
 * listeners need one. The reflective eGet, eSet, eUnset and eIsSet map feature IDs 31 and 32 to
 * those accessors and pass any other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ComponentInterfaceModel extends DelegatingSchemaEditModel
        implements ComponentInterfaceEditModel {

    /**
     * The defaults act as the unset values: eUnset restores them and eIsSet compares against them.
     */
    public static final boolean DEFAULT_SHORT_VIEW = false;

    public boolean shortView = DEFAULT_SHORT_VIEW;

    public static final String DEFAULT_INTERFACE_NAME = "";

    public String interfaceName = DEFAULT_INTERFACE_NAME;

    public ComponentInterfaceModel() {
    }

    /**
     * Returns the delegate's element name, or an empty string when no delegate is set; the
     * interfaceName field is never read here.
     */
    public String getInterfaceName() {

        if (this.delegate != null) {
            // The delegate host gives the element name.
            return this.delegate.getElementName();
        }
        return "";
    }

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.COMPONENT_INTERFACE_EDIT_MODEL;
    }

    public boolean isProvided() {
        return shortView;
    }

    /**
     * The new value is stored whether or not anyone listens; a SET notification for feature 31,
     * carrying the old and new value, goes out only when eNotificationRequired is true.
     */
    public void setProvided(boolean newShortView) {
        boolean oldShortView = shortView;
        shortView = newShortView;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    31, oldShortView,
                    shortView));
    }

    public String getIconPath() {
        return interfaceName;
    }

    /**
     * Same pattern as setProvided, but for feature 32 and the interfaceName field.
     */
    public void setIconPath(String newInterfaceName) {
        String oldInterfaceName = interfaceName;
        interfaceName = newInterfaceName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    32,
                    oldInterfaceName, interfaceName));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 31:
            return isProvided() ? Boolean.TRUE : Boolean.FALSE;
        case 32:
            return getIconPath();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 31:
            // A value for feature 31 must be a Boolean: another type throws ClassCastException,
            // and null throws NullPointerException on unboxing.
            setProvided(((Boolean) newValue).booleanValue());
            return;
        case 32:
            setIconPath((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 31:
            // Resetting goes through the setters, so listeners are also told about an unset.
            setProvided(DEFAULT_SHORT_VIEW);
            return;
        case 32:
            setIconPath(DEFAULT_INTERFACE_NAME);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 31:
            return shortView != DEFAULT_SHORT_VIEW;
        case 32:
            // The default is not null, so the equals branch runs: the feature counts as set
            // whenever interfaceName differs from the default, including when it is null.
            return DEFAULT_INTERFACE_NAME == null ? interfaceName != null
                    : !DEFAULT_INTERFACE_NAME.equals(interfaceName);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        // With shortView true and interfaceName Foo, this appends " (shortView: true,
        // interfaceName: Foo)" to the superclass text.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (shortView: ");
        result.append(shortView);
        result.append(", interfaceName: ");
        result.append(interfaceName);
        result.append(')');
        return result.toString();
    }

}
