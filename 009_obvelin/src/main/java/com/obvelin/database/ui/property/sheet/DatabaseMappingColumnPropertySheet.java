/*
 * Shows a column's Java mapping settings read-only in the properties view. A Java name row appears
 * only when the column has a Java name, and a naming method row always appears. getPropertyValue
 * returns the getter values unchanged, and no category is set.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseMappingColumnPropertySheet implements IPropertySource {
	// mappingColumn attributes
	private DatabaseAbstractColumn column;
	private Vector descriptors;

	/**
	 * Both ids come from Messages4 and are read once into static fields, so the descriptors and
	 * the lookups share the same strings.
	 */
	public static final String javaNameKey = Messages4.getString(1184);
	public static final String namingMethodKey = Messages4.getString(1187);

	// constructor
	public DatabaseMappingColumnPropertySheet(DatabaseAbstractColumn column) {
		super();
		this.column = column;
	}

	// create a property descriptor for each property
	public Vector createDescriptors() {
		// to store the descriptors
		descriptors = new Vector();

		// name
		if (column.getJavaName() != null) {
			// Skipped when getJavaName is null, so the sheet then holds only the naming method
			// row.
			PropertyDescriptor javaNameDescriptor = new PropertyDescriptor(javaNameKey, Messages4.getString(1913));
			descriptors.addElement(javaNameDescriptor);
		}

		// naming method
		PropertyDescriptor descriptor = new PropertyDescriptor(namingMethodKey, Messages4.getString(1202));
		descriptors.addElement(descriptor);

		return descriptors;
	}

	// return the property values for given id
	public Object getPropertyValue(Object id) {
		// Ids are checked in separate ifs, and any unknown id returns null.
		if (id.equals(javaNameKey)) {
			return column.getJavaName();
		}
		if (id.equals(namingMethodKey)) {
			return column.getMappingJavaNamingMethod();
		}
		return null;
	}

	// unused
	public void setPropertyValue(Object id, Object value) {
	}

	// unused
	public void resetPropertyValue(Object id) {
	}

	// unused
	public boolean isPropertySet(Object id) {
		return false;
	}

	// these are property descriptors needed by property sheet
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The first vector fills the array and the second sets its size, and both test the Java
		// name again.
		return (IPropertyDescriptor[]) (createDescriptors()
				.toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		return "";
	}
}
