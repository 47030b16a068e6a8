/*
 * Artifact edit model that adds two string features to DelegatingSchemaEditModel: an item name
 * with feature id 31 and a stereotype value with feature id 32. The reflective eGet, eSet, eUnset
 * and eIsSet send those two ids to the typed accessors and pass every other id to the superclass.
 * Setting the file name fires an EMF SET notification. Setting the path sends no notification and
 * instead copies the value into the tooltip, and reading the path copies a non-null value into the
 * tooltip again.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ArtifactEditModelImpl extends DelegatingSchemaEditModel implements
        ArtifactEditModel {

    /**
     * Both defaults are null, so an unset feature reads as null and eUnset stores null.
     */
    public static final String DEFAULT_ITEM_NAME = null;

    public String itemName = DEFAULT_ITEM_NAME;

    public static final String DEFAULT_STEREOTYPE_VALUE = null;

    public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.ARTIFACT_EDIT_MODEL;
    }

    public String getFileName() {
        return itemName;
    }

    public void setFileName(String newItemName) {
        String oldItemName = this.itemName;
        this.itemName = newItemName;
        // A notification is built only when adapters are listening. It carries feature id 31, the
        // same id eGet and eSet use for this value, along with the old and new names.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    31,
                    oldItemName, this.itemName));
    }

    public String getPath2() {
        // Since the default is null, this is a null check. Each read of a non-null value
        // re-applies it to the tooltip, so this getter has a side effect.
        if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE) {
            setTooltip(stereotypeValue);
        }
        return stereotypeValue;
    }

    /**
     * The tooltip is always updated, even to null when eUnset passes the default. Unlike
     * setFileName, no notification is sent.
     */
    public void setPath(String path) {
        stereotypeValue = path;
        setTooltip(stereotypeValue);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 31:
            return getFileName();
        case 32:
            return getPath2();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 31:
            setFileName((String) newValue);
            return;
        case 32:
            setPath((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 31:
            setFileName(DEFAULT_ITEM_NAME);
            return;
        case 32:
            setPath(DEFAULT_STEREOTYPE_VALUE);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 31:
            // With a null default, a value counts as set whenever it is non-null. For example, an
            // empty item name "" reports true.
            return DEFAULT_ITEM_NAME == null ? itemName != null
                    : !DEFAULT_ITEM_NAME.equals(itemName);
        case 32:
            return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null
                    : !DEFAULT_STEREOTYPE_VALUE.equals(stereotypeValue);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without the two feature values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (itemName: "); //$NON-NLS-1$
        result.append(itemName);
        result.append(", stereotypeValue: "); //$NON-NLS-1$
        result.append(stereotypeValue);
        result.append(')');
        return result.toString();
    }

}
