/*
 * Runnable that parses a connection's bookmark data into its loaded model and then propagates the
 * model. It reports success only by setting the first element of the shared array.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;

public class ConnectionLoader implements Runnable {
	final DatabaseConnection connection;
	private final boolean[] success;

	public ConnectionLoader(DatabaseConnection connection, boolean[] success) {
		this.connection = connection;
		this.success = success;
	}
	public void run() {
		try {
			final BookmarkLoader loader = new BookmarkLoader(connection);
			connection.loadedModel = loader.parse();
			// A null parse result ends the run without setting the success flag.
			if (connection.loadedModel == null)
				return;
			connection.propagateModel(connection.getModel());
		}
		catch (Throwable e) {
			// Any Throwable is logged with the connection's name, and success[0] is not set.
			DatabasePlugin.log(Messages4.getString(1951)+" " + connection.getName(), e);
			return;
		}
		// Reached only after parsing and propagation both finish.
		success[0] = true;
	}
}
