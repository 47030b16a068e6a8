/*
 * Shows a column's Torque settings (Java type, protected flag, inheritance and an optional input
 * validator) as display-only rows in the Eclipse Properties view. createDescriptors rebuilds the
 * rows on every descriptor request, without categories. getPropertyValue maps each id to a getter
 * on the column, turning the protected flag into one of two message strings.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTorqueColumnPropertySheet implements IPropertySource {

    /**
     * Typed as the abstract column, so any subtype of it can be shown.
     */
    private DatabaseAbstractColumn column;

    private Vector descriptors;

    /**
     * Ids come from Messages4 and are compared with equals in getPropertyValue.
     */
    public static final String javaTypeProperty = Messages4.getString(1184);

    public static final String inheritanceProperty = Messages4.getString(1185);

    public static final String validatorProperty = Messages4.getString(1186);

    public static final String protectedProperty = Messages4.getString(2025);

    public DatabaseTorqueColumnPropertySheet(DatabaseAbstractColumn column) {

        this.column = column;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        PropertyDescriptor javaTypeDescriptor = new PropertyDescriptor(
                javaTypeProperty, Messages4.getString(1199));
        descriptors.addElement(javaTypeDescriptor);

        // Rows are ordered Java type, protected, inheritance, then the validator when present.
        PropertyDescriptor protectedDescriptor = new PropertyDescriptor(
                protectedProperty, Messages4.getString(2028));
        descriptors.addElement(protectedDescriptor);

        PropertyDescriptor inheritanceDescriptor = new PropertyDescriptor(
                inheritanceProperty, Messages4.getString(1200));
        descriptors.addElement(inheritanceDescriptor);

        // The validator row exists only for columns whose validator is non-null.
        if (column.getTorqueInputValidator() != null) {
            PropertyDescriptor validatorDescriptor = new PropertyDescriptor(
                    validatorProperty, Messages4.getString(1201));
            descriptors.addElement(validatorDescriptor);
        }

        return descriptors;
    }

    /**
     * Throws on a null id; unknown ids give null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(javaTypeProperty)) {
            return column.getTorqueJavaType();
        }
        if (id.equals(protectedProperty)) {
            // Key 540 text for a protected column, key 541 text otherwise.
            if (column.isTorqueProtected()) {
                return Messages4.getString(540);
            } else {
                return Messages4.getString(541);
            }
        }
        if (id.equals(inheritanceProperty)) {
            return column.getTorqueInheritance();
        }
        if (id.equals(validatorProperty)) {
            return column.getTorqueInputValidator();
        }

        return null;
    }

    /**
     * Does nothing, so the column is never changed from the sheet.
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
