/*
 * Shows an id-table schema's name and location read-only in the properties view under one
 * category. The location is given as a file-system path when the schema is local, and as the
 * location's own text otherwise.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseIdTableSchema;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseIdTableSchemaPropertySheet  implements IPropertySource {
	
	private DatabaseIdTableSchema schema;
	private Vector descriptors;
	public static final String locationKey = "database.id.table.schema.location";
	public static final String nameKey = "database.id.table.schema.name";
	public static final String categoryName = Messages4.getString(1053);

	public DatabaseIdTableSchemaPropertySheet(DatabaseIdTableSchema schema) {
		super();
		this.schema = schema;
	}


	/**
	 * Always returns exactly two rows, name then location, whatever the schema's state.
	 */
	public Vector createDescriptors() {
		descriptors = new Vector();
		// name
		PropertyDescriptor descriptor = new PropertyDescriptor(nameKey, Messages4.getString(1054));
		descriptor.setCategory(categoryName);
		descriptors.addElement(descriptor);

		// location
		PropertyDescriptor descriptor2 = new PropertyDescriptor(locationKey, Messages4.getString(1055));
		descriptor2.setCategory(categoryName);
		descriptors.addElement(descriptor2);

		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		if (id.equals(nameKey)) {
			return schema.getName();
		} else if (id.equals(locationKey)) {
			// A local location goes through toFile to get platform separators, while a non-local
			// one is shown through toString unchanged.
			if (schema.isLocal()) {
				return schema.getLocation().toFile().toString();
			}
			return schema.getLocation().toString();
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
		// Builds two fixed two-row vectors: the first fills the array and the second sets its
		// length.
		return (IPropertyDescriptor[]) (createDescriptors()
				.toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	/**
	 * An empty editable value, so if this source appears nested in another sheet, its cell shows
	 * blank.
	 */
	public Object getEditableValue() {
		return "";
	}
}
