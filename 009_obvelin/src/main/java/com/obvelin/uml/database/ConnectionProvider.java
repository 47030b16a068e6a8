package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens the JDBC connection of a database connection file, with its driver loaded from the
 * driver's own jars, and closes it again.
 */
public class ConnectionProvider {

	private final DatabaseConnection database;

	private Connection connection;

	public ConnectionProvider(DatabaseConnection database) {
		this.database = database;
	}

	public DatabaseConnection getDatabase() {
		return database;
	}

	public DatabaseConnection getConnectionInfo() {
		return database;
	}

	/**
	 * Returns the open JDBC connection, opening it on first use.
	 */
	public Connection getConnection() throws DatabaseException {
		if (connection == null) {
			connection = openConnection(database.getDriver(), DatabasePlugin.getClassLoader(database.getClasspathUrls()),
					database.getUrl(), database.getUsername(), database.getPassword());
		}
		return connection;
	}

	/**
	 * Closes the JDBC connection, if it is open.
	 */
	public void releaseConnection() {
		closeConnection(connection);
		connection = null;
	}

	/**
	 * Creates an instance of the driver class found by the class loader.
	 */
	public static Driver createDriver(String driverClass, ClassLoader loader) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		return (Driver) Class.forName(driverClass, true, loader).newInstance();
	}

	/**
	 * Opens a connection through the driver itself, so a driver outside the system class path
	 * serves too. A null user or password is not passed on.
	 */
	public static Connection openConnection(String driverClass, ClassLoader loader, String url, String user,
			String password) throws DatabaseException {
		try {
			Driver driver = createDriver(driverClass, loader);
			Properties info = new Properties();
			if (user != null) {
				info.put("user", user); //$NON-NLS-1$
			}
			if (password != null) {
				info.put("password", password); //$NON-NLS-1$
			}
			Connection connection = driver.connect(url, info);
			if (connection == null) {
				throw new DatabaseException(url);
			}
			return connection;
		} catch (DatabaseException e) {
			throw e;
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Closes a connection; a failure is logged. A null connection is ignored.
	 */
	public static void closeConnection(Connection connection) {
		if (connection == null) {
			return;
		}
		try {
			connection.close();
		} catch (SQLException e) {
			DatabasePlugin.log(e);
		}
	}
}
