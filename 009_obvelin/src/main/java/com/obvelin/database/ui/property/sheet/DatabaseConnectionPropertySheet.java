/*
 * Lists a database connection's settings read-only in the Eclipse properties view.
 * createDescriptors always offers driver name, driver value, user id, URL and options rows, and
 * adds a schema row only when a schema name is set. getPropertyValue maps each id back to the
 * matching connection getter, and no category is set on any row.
 */
package com.obvelin.database.ui.property.sheet;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.Messages4;

import java.util.Vector;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class DatabaseConnectionPropertySheet implements IPropertySource {
	private DatabaseConnection connection;
	private Vector descriptors;

	public DatabaseConnectionPropertySheet(DatabaseConnection connection) {
		super();
		this.connection = connection;
	}

	public static final String driverNameKey = "database.driver.name";
	public static final String driverValueKey = "database.driver.value";
	public static final String driverUserIdKey = "database.driver.userid";
	public static final String driverUrlKey = "database.driver.url";
	public static final String schemaNameKey = "database.meta.schema.name";
	/**
	 * This id comes from Messages4 rather than a literal, and it is read once into a static field,
	 * so the descriptor and the lookup use the same string.
	 */
	public static final String optionKey = Messages4.getString(721);

	public Vector createDescriptors() {
		descriptors = new Vector();
		PropertyDescriptor nameDescriptor = new PropertyDescriptor(driverNameKey, Messages4.getString(183));
		descriptors.addElement(nameDescriptor);
		PropertyDescriptor valueDescriptor = new PropertyDescriptor(driverValueKey, Messages4.getString(184));
		descriptors.addElement(valueDescriptor);
		PropertyDescriptor userIdDescriptor = new PropertyDescriptor(driverUserIdKey, Messages4.getString(185));
		descriptors.addElement(userIdDescriptor);
		PropertyDescriptor urlDescriptor = new PropertyDescriptor(driverUrlKey, Messages4.getString(186));
		descriptors.addElement(urlDescriptor);
		PropertyDescriptor optionsDescriptor = new PropertyDescriptor(optionKey, Messages4.getString(722));
		descriptors.addElement(optionsDescriptor);
		// This is checked on every rebuild, so the schema row appears or disappears as the schema
		// name is set or cleared between calls.
		if (connection.getSchemaName() != null) {
			PropertyDescriptor schemaNameDescriptor = new PropertyDescriptor(schemaNameKey, Messages4.getString(1156));
			descriptors.addElement(schemaNameDescriptor);
		}
		return descriptors;
	}
	
	/**
	 * Ids are compared with equals in order, and any other id falls through to null. Each value is
	 * returned exactly as its getter gives it, with no conversion.
	 */
	public Object getPropertyValue(Object id) {
		if (id.equals(driverNameKey)) {
			return connection.getDriver();
		}
		if (id.equals(driverValueKey)) {
			return connection.getDatabaseType();
		}
		if (id.equals(driverUserIdKey)) {
			return connection.getUsername();
		}
		if (id.equals(driverUrlKey)) {
			return connection.getUrl();
		}
		if (id.equals(optionKey)) {
			return connection.getOptions();
		}
		if (id.equals(schemaNameKey)) {
			return connection.getSchemaName();
		}
		return null;
	}

	public void setPropertyValue(Object id, Object value) {
	}

	public void resetPropertyValue(Object id) {
	}

	/**
	 * Always false, and together with the empty setter and reset this means no row can be changed.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The first createDescriptors vector fills the array and the second sets its size, and
		// both read the schema name again.
		return (IPropertyDescriptor[]) (createDescriptors().toArray(new IPropertyDescriptor[createDescriptors().size()]));
	}

	public Object getEditableValue() {
		return "";
	}
}
