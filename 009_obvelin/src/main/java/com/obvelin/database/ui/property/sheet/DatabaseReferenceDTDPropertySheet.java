/*
 * Displays a referenced DTD's name and location as two rows under one category in the Eclipse
 * Properties view. Both rows are always listed; createDescriptors rebuilds them each time the
 * descriptors are requested, and getPropertyValue reads the current values from the DTD on every
 * lookup.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseReferenceDTD;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseReferenceDTDPropertySheet implements IPropertySource {

    private DatabaseReferenceDTD dtd;

    private Vector descriptors;

    /**
     * Both rows carry this category, so the view groups them together when categories are shown.
     */
    public static final String categoryName = Messages4.getString(237);

    /**
     * Fixed literal ids; getPropertyValue compares the requested id against them with equals.
     */
    public static final String locationProperty = "database.reference.dtd.location";

    public static final String nameProperty = "database.reference.dtd.name";

    public DatabaseReferenceDTDPropertySheet(DatabaseReferenceDTD dtd) {

        this.dtd = dtd;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        PropertyDescriptor nameDescriptor = new PropertyDescriptor(
                nameProperty, Messages4.getString(130));
        nameDescriptor.setCategory(categoryName);
        descriptors.addElement(nameDescriptor);

        PropertyDescriptor locationDescriptor = new PropertyDescriptor(
                locationProperty, Messages4.getString(235));
        locationDescriptor.setCategory(categoryName);
        descriptors.addElement(locationDescriptor);

        return descriptors;
    }

    /**
     * A null id throws from equals; unknown ids return null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(nameProperty)) {
            return dtd.getName();
        }
        if (id.equals(locationProperty)) {
            // A local DTD's location is rendered through toFile(), giving a file-system path
            // string; a non-local one is shown by the location's own toString().
            if (dtd.isLocal()) {
                return dtd.getLocation().toFile().toString();
            } else {
                return dtd.getLocation().toString();
            }
        }
        return null;
    }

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
