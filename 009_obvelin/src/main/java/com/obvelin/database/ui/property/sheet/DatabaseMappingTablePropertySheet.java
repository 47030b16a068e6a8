/*
 * Presents a database table's Java mapping settings as rows in the Eclipse Properties view. Every
 * call to getPropertyDescriptors rebuilds the row list through createDescriptors, so the rows
 * follow the table's current state. getPropertyValue answers each row by comparing its id with the
 * two static id strings and reading the table. Rows use the plain PropertyDescriptor, which offers
 * no cell editor, so the sheet only displays values.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseMappingTablePropertySheet implements IPropertySource {

    private DatabaseTable table;

    /**
     * Replaced by each createDescriptors call; only the returned list is used by callers.
     */
    private Vector descriptors;
    /**
     * Row ids are the strings Messages4 returns for these keys, so lookups in getPropertyValue
     * depend on the two strings being distinct.
     */
    public static final String javaNameProperty = Messages4.getString(1906);

    public static final String namingMethodProperty = Messages4.getString(1111);

    public DatabaseMappingTablePropertySheet(DatabaseTable table) {

        this.table = table;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        // The Java-name row is listed only when the table has a name, while the naming-method row
        // below is always listed.
        if (table.getJavaName() != null) {
            PropertyDescriptor javaNameDescriptor = new PropertyDescriptor(
                    javaNameProperty, Messages4.getString(1907));
            descriptors.addElement(javaNameDescriptor);
        }

        PropertyDescriptor namingMethodDescriptor = new PropertyDescriptor(
                namingMethodProperty, Messages4.getString(1132));
        descriptors.addElement(namingMethodDescriptor);

        return descriptors;
    }

    public Object getPropertyValue(Object id) {

        // equals is called on id, so a null id throws; an id matching neither row returns null.
        if (id.equals(javaNameProperty)) {
            return table.getJavaName();
        }
        if (id.equals(namingMethodProperty)) {
            return table.getMappingJavaNamingMethod();
        }

        return null;
    }

    /**
     * Does nothing, which matches descriptors that have no editor.
     */
    public void setPropertyValue(Object id, Object value) {
    }

    public void resetPropertyValue(Object id) {
    }

    public boolean isPropertySet(Object id) {

        return false;
    }

    public IPropertyDescriptor[] getPropertyDescriptors() {

        return (IPropertyDescriptor[]) createDescriptors().toArray(
                new IPropertyDescriptor[createDescriptors().size()]);
    }

    public Object getEditableValue() {

        return "";
    }

}
