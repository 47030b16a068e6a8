/*
 * Shows a table's Torque settings (ID method, abstract flag, base class, base peer, optional alias
 * and heavy-indexing flag) as display-only rows in the Eclipse Properties view. createDescriptors
 * rebuilds the rows on each descriptor request and leaves the alias out when the table has none.
 * getPropertyValue maps each id to a table getter and converts the two boolean flags into one of
 * two message strings.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTorqueTablePropertySheet implements IPropertySource {

    private DatabaseTable table;

    private Vector descriptors;

    /**
     * All six ids are Messages4 strings; rows are matched by equals.
     */
    public static final String idMethodProperty = Messages4.getString(780);

    public static final String abstractProperty = Messages4.getString(1107);

    public static final String baseClassProperty = Messages4.getString(1108);

    public static final String basePeerProperty = Messages4.getString(1109);

    public static final String aliasProperty = Messages4.getString(1110);

    public static final String heavyIndexingProperty = Messages4.getString(1112);

    public DatabaseTorqueTablePropertySheet(DatabaseTable table) {

        this.table = table;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        // Rows keep this order in the returned array: ID method, abstract, base class, base peer,
        // alias when present, heavy indexing.
        PropertyDescriptor idMethodDescriptor = new PropertyDescriptor(
                idMethodProperty, Messages4.getString(638));
        descriptors.addElement(idMethodDescriptor);

        PropertyDescriptor abstractDescriptor = new PropertyDescriptor(
                abstractProperty, Messages4.getString(1128));
        descriptors.addElement(abstractDescriptor);

        PropertyDescriptor baseClassDescriptor = new PropertyDescriptor(
                baseClassProperty, Messages4.getString(1129));
        descriptors.addElement(baseClassDescriptor);

        PropertyDescriptor basePeerDescriptor = new PropertyDescriptor(
                basePeerProperty, Messages4.getString(1130));
        descriptors.addElement(basePeerDescriptor);

        // Only a non-null alias produces a row; the alias id is still answered if asked directly.
        if (table.getTorqueAlias() != null) {
            PropertyDescriptor aliasDescriptor = new PropertyDescriptor(
                    aliasProperty, Messages4.getString(1131));
            descriptors.addElement(aliasDescriptor);
        }

        PropertyDescriptor heavyIndexingDescriptor = new PropertyDescriptor(
                heavyIndexingProperty, Messages4.getString(1133));
        descriptors.addElement(heavyIndexingDescriptor);

        return descriptors;
    }

    /**
     * A null id throws from equals; ids not listed here return null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(idMethodProperty)) {
            return table.getTorqueIdMethod();
        }
        // Both flag rows use the same pair of messages: key 540 for true, key 541 for false.
        if (id.equals(abstractProperty)) {
            if (table.isTorqueAbstract()) {
                return Messages4.getString(540);
            } else {
                return Messages4.getString(541);
            }
        }
        if (id.equals(baseClassProperty)) {
            return table.getTorqueBaseClass();
        }
        if (id.equals(basePeerProperty)) {
            return table.getTorqueBasePeer();
        }
        if (id.equals(aliasProperty)) {
            return table.getTorqueAlias();
        }
        if (id.equals(heavyIndexingProperty)) {
            if (table.isTorqueHeavyIndexing()) {
                return Messages4.getString(540);
            } else {
                return Messages4.getString(541);
            }
        }

        return null;
    }

    /**
     * Does nothing, so the table is never changed from the sheet.
     */
    public void setPropertyValue(Object id, Object value) {
    }

    public void resetPropertyValue(Object id) {
    }

    /**
     * Always false, so the view never treats a row as changed from a default.
     */
    public boolean isPropertySet(Object id) {

        return false;
    }

    /**
     * The second createDescriptors call only sizes the array; toArray copies the rows built by the
     * first call.
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {

        return (IPropertyDescriptor[]) createDescriptors().toArray(
                new IPropertyDescriptor[createDescriptors().size()]);
    }

    public Object getEditableValue() {

        return "";
    }

}
