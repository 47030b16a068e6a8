/*
 * Shows a database view's Java name and naming method as display-only rows in the Eclipse
 * Properties view. getPropertyDescriptors rebuilds the list through createDescriptors on each
 * call, and getPropertyValue maps each row id back to a getter on the view. The Java-name row is
 * offered only while the view has a non-null Java name.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseView;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseMappingViewPropertySheet implements IPropertySource {

    private DatabaseView view;

    private Vector descriptors;

    /**
     * The id strings come from Messages4, so a row is found by string equality against these
     * values.
     */
    public static final String javaNameProperty = Messages4.getString(1908);

    public static final String namingMethodProperty = Messages4.getString(1118);

    public DatabaseMappingViewPropertySheet(DatabaseView view) {

        this.view = view;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        // Without a Java name only the naming-method row is returned.
        if (view.getJavaName() != null) {
            PropertyDescriptor javaNameDescriptor = new PropertyDescriptor(
                    javaNameProperty, Messages4.getString(1909));
            descriptors.addElement(javaNameDescriptor);
        }

        PropertyDescriptor namingMethodDescriptor = new PropertyDescriptor(
                namingMethodProperty, Messages4.getString(1139));
        descriptors.addElement(namingMethodDescriptor);

        return descriptors;
    }

    /**
     * A null id throws from equals; any other unmatched id gives null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(javaNameProperty)) {
            return view.getJavaName();
        }
        if (id.equals(namingMethodProperty)) {
            return view.getMappingJavaNamingMethod();
        }

        return null;
    }

    /**
     * Does nothing, so the view object is never changed through this sheet.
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
