/*
 * Shows a schema's mapping name and owner read-only in the properties view. Each row is present
 * only when its getter is non-null, so a schema with neither shows an empty sheet.
 * getPropertyValue returns the getter values unchanged, and no category is set.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseMappingSchemaPropertySheet implements IPropertySource {
	// mappingSchema attributes
	private DatabaseSchema schema;
	private Vector descriptors;

	/**
	 * The ids come from Messages4 and are read once at class load, so the descriptor and the
	 * lookup share them.
	 */
	public static final String schemaNameKey = Messages4.getString(1103);
	public static final String ownerKey = Messages4.getString(1098);

	// constructor
	public DatabaseMappingSchemaPropertySheet(DatabaseSchema schema) {
		super();
		this.schema = schema;
	}

	// create a property descriptor for each property
	public Vector createDescriptors() {
		// to store the descriptors
		descriptors = new Vector();

		// schema name
		if (schema.getSchemaName() != null) {
			// Reached only when a schema name exists. The owner check below is separate, so the
			// result can be no rows, either row alone, or name then owner.
			PropertyDescriptor schemaNameDescriptor = new PropertyDescriptor(schemaNameKey, Messages4.getString(1035));
			descriptors.addElement(schemaNameDescriptor);
		}

		// owner
		if (schema.getOwner() != null) {
			PropertyDescriptor ownerDescriptor = new PropertyDescriptor(ownerKey, Messages4.getString(1037));
			descriptors.addElement(ownerDescriptor);
		}
		return descriptors;
	}

	// return the property values for given id
	public Object getPropertyValue(Object id) {
		if (id.equals(schemaNameKey)) {
			return schema.getSchemaName();
		}
		if (id.equals(ownerKey)) {
			return schema.getOwner();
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
		// The first vector fills the array and the second sets its size, and both read the name
		// and owner again.
		return (IPropertyDescriptor[]) (createDescriptors()
				.toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	/**
	 * An empty string, so a nested appearance of this source in another sheet shows a blank cell.
	 */
	public Object getEditableValue() {
		return "";
	}
}
