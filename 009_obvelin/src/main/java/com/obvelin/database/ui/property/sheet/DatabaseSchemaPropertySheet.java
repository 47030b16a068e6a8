/*
 * Shows a database schema's general details in the Eclipse Properties view and nests two further
 * sheets, one for mapping settings and one for Torque settings, as expandable rows.
 * createDescriptors rebuilds the row list on each request: five rows always, description, owner
 * and parent only when the schema has them, then the two nested-sheet rows. getPropertyValue turns
 * each row id into display text, and for the nested rows returns the lazily created sheet objects,
 * which the view can expand because they are themselves property sources. All rows share one
 * category.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseSchemaPropertySheet implements IPropertySource {

    private DatabaseSchema schema;

    private Vector descriptors;

    /**
     * Created on first request by getMappingSheet and reused afterwards, so the view keeps
     * receiving the same nested instance.
     */
    private DatabaseMappingSchemaPropertySheet mappingSheet;

    private DatabaseTorqueSchemaPropertySheet torqueSheet;

    /**
     * Every id is the string Messages4 gives for its key; getPropertyValue tests them in sequence
     * with equals, so each must differ from the others for its row to be found.
     */
    public static final String nameProperty = Messages4.getString(1119);

    public static final String modificationDateProperty = Messages4.getString(1090);

    public static final String pathProperty = Messages4.getString(1091);

    public static final String locationProperty = Messages4.getString(1092);

    public static final String descriptionProperty = Messages4.getString(1919);

    public static final String ownerProperty = Messages4.getString(1101);

    public static final String parentProperty = Messages4.getString(1102);

    public static final String booleanFlagProperty = Messages4.getString(1105);

    public static final String mappingSheetProperty = Messages4.getString(1904);

    public static final String torqueSheetProperty = Messages4.getString(1193);

    /**
     * Category applied to every row, the nested-sheet rows included.
     */
    public static final String categoryName = Messages4.getString(164);

    public DatabaseSchemaPropertySheet(DatabaseSchema schema) {

        this.schema = schema;
    }

    /**
     * Builds the mapping sheet from the same schema on first call; later calls return the cached
     * one.
     */
    public DatabaseMappingSchemaPropertySheet getMappingSheet() {

        if (mappingSheet == null) {
            mappingSheet = new DatabaseMappingSchemaPropertySheet(schema);
        }
        return mappingSheet;
    }

    /**
     * Same lazy caching as getMappingSheet, for the Torque sheet.
     */
    public DatabaseTorqueSchemaPropertySheet getTorqueSheet() {

        if (torqueSheet == null) {
            torqueSheet = new DatabaseTorqueSchemaPropertySheet(schema);
        }
        return torqueSheet;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        PropertyDescriptor nameDescriptor = new PropertyDescriptor(
                nameProperty, Messages4.getString(168));
        nameDescriptor.setCategory(categoryName);
        descriptors.addElement(nameDescriptor);

        PropertyDescriptor modificationDateDescriptor = new PropertyDescriptor(
                modificationDateProperty, Messages4.getString(171));
        modificationDateDescriptor.setCategory(categoryName);
        descriptors.addElement(modificationDateDescriptor);

        PropertyDescriptor pathDescriptor = new PropertyDescriptor(
                pathProperty, Messages4.getString(169));
        pathDescriptor.setCategory(categoryName);
        descriptors.addElement(pathDescriptor);

        PropertyDescriptor locationDescriptor = new PropertyDescriptor(
                locationProperty, Messages4.getString(170));
        locationDescriptor.setCategory(categoryName);
        descriptors.addElement(locationDescriptor);

        // The flag row is always listed; its value is shown as message text, not as a boolean.
        PropertyDescriptor booleanFlagDescriptor = new PropertyDescriptor(
                booleanFlagProperty, Messages4.getString(132));
        booleanFlagDescriptor.setCategory(categoryName);
        descriptors.addElement(booleanFlagDescriptor);

        // The next three rows are optional: each appears only when its getter returns non-null, so
        // a schema with no owner shows no owner row.
        if (schema.getDescription() != null) {
            PropertyDescriptor descriptionDescriptor = new PropertyDescriptor(
                    descriptionProperty, Messages4.getString(1920));
            descriptionDescriptor.setCategory(categoryName);
            descriptors.addElement(descriptionDescriptor);
        }
        if (schema.getOwner() != null) {
            PropertyDescriptor ownerDescriptor = new PropertyDescriptor(
                    ownerProperty, Messages4.getString(661));
            ownerDescriptor.setCategory(categoryName);
            descriptors.addElement(ownerDescriptor);
        }
        if (schema.getParentName() != null) {
            PropertyDescriptor parentDescriptor = new PropertyDescriptor(
                    parentProperty, Messages4.getString(662));
            parentDescriptor.setCategory(categoryName);
            descriptors.addElement(parentDescriptor);
        }

        // The nested-sheet rows come last and are always present.
        PropertyDescriptor mappingSheetDescriptor = new PropertyDescriptor(
                mappingSheetProperty, Messages4.getString(1905));
        mappingSheetDescriptor.setCategory(categoryName);
        descriptors.addElement(mappingSheetDescriptor);

        PropertyDescriptor torqueSheetDescriptor = new PropertyDescriptor(
                torqueSheetProperty, Messages4.getString(1196));
        torqueSheetDescriptor.setCategory(categoryName);
        descriptors.addElement(torqueSheetDescriptor);

        return descriptors;
    }

    /**
     * A null id throws from equals; an id matching none of the checks returns null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(nameProperty)) {
            return schema.getName();
        }

        if (id.equals(modificationDateProperty)) {
            return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.SHORT).format(schema.getModificationDate());
        }

        if (id.equals(pathProperty)) {
            return schema.getPath();
        }

        if (id.equals(locationProperty)) {
            return schema.getLocation().toFile().toString();
        }

        if (id.equals(descriptionProperty)) {
            // Replaces CRLF first, then lone LF, then tab, each with one space, so multi-line text
            // fits a single cell; for a, CRLF, b, tab, c the result is "a b c", while doing LF
            // first would leave the CR behind.
            return StringUtils.replace(StringUtils.replace(StringUtils.replace(
                    schema.getDescription(), "\r\n", " "), "\n", " "), "\t", " ");
        }

        if (id.equals(booleanFlagProperty)) {
            // Answers with the Messages4 string for key 540 when the flag is set and key 541
            // otherwise.
            if (schema.isFlagSet()) {
                return Messages4.getString(540);
            } else {
                return Messages4.getString(541);
            }
        }

        if (id.equals(ownerProperty)) {
            return schema.getOwner();
        }

        if (id.equals(parentProperty)) {
            return schema.getParentName();
        }

        // Returns the nested sheet itself rather than text; the Properties view treats a value
        // that is an IPropertySource as a row with children.
        if (id.equals(mappingSheetProperty)) {
            return getMappingSheet();
        }

        if (id.equals(torqueSheetProperty)) {
            return getTorqueSheet();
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

    /**
     * Empty, so no text is shown for this source's own value.
     */
    public Object getEditableValue() {

        return "";
    }

}
