/*
 * Runs reverse engineering for each selected connection, schema or aggregate, resolving each to
 * its connection and skipping any that resolve to none. A connection without a schema gets a new
 * one whose file sits beside the connection in its parent container; otherwise the existing schema
 * is prepared with prepareReverse. Then the create operation runs, all schemas are saved, and the
 * view refreshes and selects the connection.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.view.ReverseAction;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.StructuredSelection;

public class ReverseEngineerRunnable implements Runnable {
	final ReverseAction action;

	private final Object[] objects;

	public ReverseEngineerRunnable(ReverseAction action, Object[] objects) {
		this.action=action;
		this.objects=objects;
	}

	public void run() {
		for (int i = 0; i < objects.length; ++i) {
			Object element = objects[i];
			DatabaseConnection connection = null;
			if (element instanceof DatabaseConnection) {
				connection = (DatabaseConnection) element;
			} else if (element instanceof DatabaseSchema) {
                connection = ((DatabaseSchema) element).getConnection();
            } else if (element instanceof DatabaseAggregate) {
                connection = ((DatabaseAggregate) element).getSchema().getConnection();
            }
			if (connection == null) {
				continue;
			}
			if (connection.getSchema() == null) {
				// no schema yet: create one next to the connection
				DatabaseSchema schema = new DatabaseSchema(connection.getParent());
				schema.setName(connection.getName());
				// The parent is cast to IContainer, so this path needs a connection held in a
				// workspace container; for example a connection named orders gets a schema file
				// named orders plus the schema file extension.
				schema.setLocation(((IContainer) connection.getParent()).getLocation().append(
				        connection.getName() + "." + DatabaseSchema.getFileExtension())); //$NON-NLS-1$
				schema.setConnection(connection);
				schema.setNewSchema(true);
				// If openSettings returns false this connection is skipped before the schema is
				// attached; initialize and the location setup run only after addChildren succeeds.
				if (!schema.openSettings()) {
					continue;
				} else if (!connection.addChildren(schema)) {
					DatabasePlugin.log(Messages2.getString(1437));
					continue;
				}
				schema.initialize();
				schema.setSavedLocation(schema.getLocation());
				schema.setPreviousLocation(schema.getSavedLocation());
			} else {
				if (!connection.prepareReverse(false)) {
					continue;
				}
			}
			SqlConnectionVerifier.runCreateOperation(connection);
			SchemaFiles.saveAllSchemas(connection);
			ReverseAction.getView(action).getViewer().refresh(connection);
			ReverseAction.getView(action).getViewer().setSelection(new StructuredSelection(connection));
			// Default settings go only to connections whose parent is an EclipseDatabase.
			if (connection.getParent() instanceof EclipseDatabase) {
	            DefaultSettings.applyTo(connection);
	        }
		}
	}
}
