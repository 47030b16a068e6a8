/*
 * Lists a template's name, location, optional path and modification time as read-only rows under
 * one category in the Eclipse Properties view. Each descriptor request rebuilds the rows through
 * createDescriptors, which decides from the template's parent whether the path row appears.
 * getPropertyValue reads or formats the matching value from the template at lookup time.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseTemplate;
import com.obvelin.uml.database.Messages4;

import java.text.DateFormat;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseTemplatePropertySheet implements IPropertySource {

    private DatabaseTemplate template;

    private Vector descriptors;

    /**
     * Fixed literal ids matched with equals by getPropertyValue.
     */
    public static final String locationProperty = "mytemplate.location";

    public static final String pathProperty = "mytemplate.path";

    public static final String nameProperty = "mytemplate.name";

    public static final String modificationProperty = "mytemplate.modification";

    /**
     * Category label shared by every row.
     */
    public static final String categoryName = Messages4.getString(453);

    public DatabaseTemplatePropertySheet(DatabaseTemplate template) {

        this.template = template;
    }

    public Vector createDescriptors() {

        descriptors = new Vector();

        PropertyDescriptor nameDescriptor = new PropertyDescriptor(
                nameProperty, Messages4.getString(455));
        nameDescriptor.setCategory(categoryName);
        descriptors.addElement(nameDescriptor);

        PropertyDescriptor locationDescriptor = new PropertyDescriptor(
                locationProperty, Messages4.getString(456));
        locationDescriptor.setCategory(categoryName);
        descriptors.addElement(locationDescriptor);

        // The path row appears only when the parent is an Eclipse resource container such as a
        // project or folder; a null or other parent leaves it out, though getPropertyValue still
        // answers the path id if asked.
        if (template.getParent() instanceof IContainer) {
            PropertyDescriptor pathDescriptor = new PropertyDescriptor(
                    pathProperty, Messages4.getString(458));
            pathDescriptor.setCategory(categoryName);
            descriptors.addElement(pathDescriptor);
        }

        // Modification time is listed last, after the optional path row.
        PropertyDescriptor modificationDescriptor = new PropertyDescriptor(
                modificationProperty, Messages4.getString(457));
        modificationDescriptor.setCategory(categoryName);
        descriptors.addElement(modificationDescriptor);

        return descriptors;
    }

    /**
     * A null id throws from equals; unmatched ids give null.
     */
    public Object getPropertyValue(Object id) {

        if (id.equals(pathProperty)) {
            return template.getPath();
        }
        if (id.equals(nameProperty)) {
            return template.getName();
        }
        if (id.equals(locationProperty)) {
            // The location is turned into a file-system path string via toFile().
            return template.getLocation().toFile().toString();
        }
        if (id.equals(modificationProperty)) {
            // Short date and short time in the default locale, using a formatter created on each
            // call.
            return DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.SHORT).format(template.getModificationDate());
        }

        return null;
    }

    /**
     * Does nothing; the template is never modified through this sheet.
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
