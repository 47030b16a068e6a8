/*
 * Presents a schema's Torque generation settings as display-only rows; the general schema sheet
 * creates this sheet and hands it to the Properties view as a nested value. createDescriptors
 * decides which rows exist from the schema's current state. The database-type row and its size,
 * precision and scale rows need a non-null type, the target, prefix and suffix rows need their
 * values set, and a final flag row is always added. getPropertyValue answers any id by reading the
 * schema, boxing numbers and turning the flag into message text.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTorqueSchemaPropertySheet implements IPropertySource {

    private DatabaseSchema schema;

    private Vector descriptors;

    /**
     * Ids are the Messages4 strings for their keys; matching in getPropertyValue is by equals.
     */
    public static final String databaseTypeProperty = Messages4.getString(1093);

    public static final String sizeProperty = Messages4.getString(1094);

    public static final String precisionProperty = Messages4.getString(1095);

    public static final String scaleProperty = Messages4.getString(1096);

    public static final String primaryTableProperty = Messages4.getString(1097);

    public static final String foreignKeyProperty = Messages4.getString(1099);

    public static final String indexProperty = Messages4.getString(1100);

    public static final String abstractProperty = Messages4.getString(1104);

    public DatabaseTorqueSchemaPropertySheet(DatabaseSchema schema) {

        this.schema = schema;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        // Checking for null first keeps the equals call below from throwing when no type is set.
        if (schema.getDatabaseType() != null) {
            PropertyDescriptor databaseTypeDescriptor = new PropertyDescriptor(
                    databaseTypeProperty, Messages4.getString(634));
            descriptors.addElement(databaseTypeDescriptor);

            // only this database type carries size, precision and scale
            if (schema.getDatabaseType().equals(DatabaseSchema.SIZED_TYPE)) {
                PropertyDescriptor sizeDescriptor = new PropertyDescriptor(
                        sizeProperty, Messages4.getString(1082));
                descriptors.addElement(sizeDescriptor);

                PropertyDescriptor precisionDescriptor = new PropertyDescriptor(
                        precisionProperty, Messages4.getString(1083));
                descriptors.addElement(precisionDescriptor);

                PropertyDescriptor scaleDescriptor = new PropertyDescriptor(
                        scaleProperty, Messages4.getString(1084));
                descriptors.addElement(scaleDescriptor);
            }
        }
        // Each of the next three rows is listed only when its getter returns non-null.
        if (schema.getTorqueTarget() != null) {
            PropertyDescriptor primaryTableDescriptor = new PropertyDescriptor(
                    primaryTableProperty, Messages4.getString(1034));
            descriptors.addElement(primaryTableDescriptor);
        }
        if (schema.getTorquePrefix() != null) {
            PropertyDescriptor foreignKeyDescriptor = new PropertyDescriptor(
                    foreignKeyProperty, Messages4.getString(1038));
            descriptors.addElement(foreignKeyDescriptor);
        }
        if (schema.getTorqueSuffix() != null) {
            PropertyDescriptor indexDescriptor = new PropertyDescriptor(
                    indexProperty, Messages4.getString(1039));
            descriptors.addElement(indexDescriptor);
        }

        // Always listed, and always last; its value comes from isTorqueCreateTables.
        PropertyDescriptor abstractDescriptor = new PropertyDescriptor(
                abstractProperty, Messages4.getString(1036));
        descriptors.addElement(abstractDescriptor);

        return descriptors;
    }

    public Object getPropertyValue(Object id) {

        if (id.equals(databaseTypeProperty)) {
            return schema.getDatabaseType();
        }

        // The int getters are boxed so the view receives objects; these three ids are answered
        // even when their rows are not listed.
        if (id.equals(sizeProperty)) {
            return new Integer(schema.getSize());
        }

        if (id.equals(precisionProperty)) {
            return new Integer(schema.getPrecision());
        }

        if (id.equals(scaleProperty)) {
            return new Integer(schema.getScale());
        }

        if (id.equals(primaryTableProperty)) {
            return schema.getTorqueTarget();
        }

        if (id.equals(foreignKeyProperty)) {
            return schema.getTorquePrefix();
        }

        if (id.equals(indexProperty)) {
            return schema.getTorqueSuffix();
        }

        if (id.equals(abstractProperty)) {
            // The row under abstractProperty reports isTorqueCreateTables, as key 540 text when
            // true and key 541 text when false.
            if (schema.isTorqueCreateTables()) {
                return Messages4.getString(540);
            } else {
                return Messages4.getString(541);
            }
        }

        return null;
    }

    /**
     * Does nothing, so the schema is never changed from this sheet.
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

    /**
     * When this sheet is the value of a row in the schema sheet, the Properties view shows this as
     * that row's text, so the row appears blank.
     */
    public Object getEditableValue() {

        return "";
    }

}
