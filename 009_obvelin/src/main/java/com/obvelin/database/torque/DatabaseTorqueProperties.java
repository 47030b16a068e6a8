package com.obvelin.database.torque;

import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDefinition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The Torque runtime properties of a connection: the database of its schema as Torque's default
 * database, with the Torque adapter of its definition and a data source factory holding the
 * connection's driver, URL, user and password.
 */
public class DatabaseTorqueProperties {
	private final Properties properties = new Properties();

	public DatabaseTorqueProperties(DatabaseConnection connection) {
		String name = connection.getSchema().getName();
		DatabaseDefinition definition = DatabaseDefinition.findDefinition(connection.getDatabaseType());
		if (definition == null) {
			definition = DatabaseDefinition.createDefinition(connection);
		}
		String factory = "torque.dsfactory." + name; //$NON-NLS-1$
		properties.setProperty("torque.database.default", name); //$NON-NLS-1$
		properties.setProperty("torque.database." + name + ".adapter", definition.getTorqueType()); //$NON-NLS-1$ //$NON-NLS-2$
		properties.setProperty(factory + ".factory", "org.apache.torque.dsfactory.SharedPoolDataSourceFactory"); //$NON-NLS-1$ //$NON-NLS-2$
		put(factory + ".connection.driver", connection.getDriver()); //$NON-NLS-1$
		put(factory + ".connection.url", connection.getUrl()); //$NON-NLS-1$
		put(factory + ".connection.user", connection.getUsername()); //$NON-NLS-1$
		put(factory + ".connection.password", connection.getPassword()); //$NON-NLS-1$
	}

	/**
	 * Puts a value the connection holds; a value it has not (a password not saved) is left out.
	 */
	private void put(String key, String value) {
		if (value != null) {
			properties.setProperty(key, value);
		}
	}

	/**
	 * Returns the properties in the properties file format.
	 */
	public byte[] getRaw() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		properties.store(out, null);
		return out.toByteArray();
	}
}
