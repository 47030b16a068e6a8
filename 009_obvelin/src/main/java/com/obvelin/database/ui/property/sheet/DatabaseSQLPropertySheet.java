/*
 * Shows details of an SQL item, namely its name, modification time, path and location, as
 * read-only rows under one category in the Eclipse Properties view. createDescriptors produces the
 * four rows in a fixed order on each descriptor request. getPropertyValue reads the matching value
 * from the SQL object at lookup time, formatting the date and converting the location to a file
 * path. Row ids are fixed literal strings.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseSQLPropertySheet implements IPropertySource {

    private DatabaseSQL sql;

    private Vector descriptors;

    /**
     * Category label shared by all four rows.
     */
    public static final String categoryName = Messages4.getString(260);

    public static final String nameProperty = "database.sql.name";

    public static final String modificationDateProperty = "database.sql.modification.date";

    public static final String pathProperty = "database.sql.path";

    public static final String locationProperty = "database.sql.location";

    public DatabaseSQLPropertySheet(DatabaseSQL sql) {

        this.sql = sql;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        // Rows are added as name, modification date, path, location, which is the order of the
        // returned array.
        PropertyDescriptor nameDescriptor = new PropertyDescriptor(
                nameProperty, Messages4.getString(261));
        nameDescriptor.setCategory(categoryName);
        descriptors.addElement(nameDescriptor);

        PropertyDescriptor modificationDateDescriptor = new PropertyDescriptor(
                modificationDateProperty, Messages4.getString(264));
        modificationDateDescriptor.setCategory(categoryName);
        descriptors.addElement(modificationDateDescriptor);

        PropertyDescriptor pathDescriptor = new PropertyDescriptor(
                pathProperty, Messages4.getString(262));
        pathDescriptor.setCategory(categoryName);
        descriptors.addElement(pathDescriptor);

        PropertyDescriptor locationDescriptor = new PropertyDescriptor(
                locationProperty, Messages4.getString(263));
        locationDescriptor.setCategory(categoryName);
        descriptors.addElement(locationDescriptor);

        return descriptors;
    }

    /**
     * id must be non-null because equals is called on it; unmatched ids yield null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(nameProperty)) {
            return sql.getName();
        }

        if (id.equals(modificationDateProperty)) {
            // A new short-style date-and-time formatter for the default locale is created on each
            // lookup, so the text follows the locale in effect at that moment.
            return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.SHORT).format(sql.getModificationDate());
        }

        // The path is returned as the object stores it, while the location below is converted
        // through toFile() to a file-system string.
        if (id.equals(pathProperty)) {
            return sql.getPath();
        }

        if (id.equals(locationProperty)) {
            return sql.getLocation().toFile().toString();
        }

        return null;
    }

    /**
     * Does nothing, so the SQL object is never changed from the sheet.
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
