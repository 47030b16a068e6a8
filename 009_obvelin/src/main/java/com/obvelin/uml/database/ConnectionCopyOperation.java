/*
 * Pastes copies of database connections into a workspace container as one workspace-modifying
 * operation. For each source connection it builds a new connection, schema and DTD model under the
 * container and checks that the new file names are free there. It then writes the schema contents,
 * the DTD (only when the DTD lives in the workspace) and the connection file. A connection is
 * skipped when it or its schema is neither loaded nor present, when a child cannot be attached, or
 * when a name is taken. A throwable while writing any of the three files ends the whole loop, and
 * the monitor is closed in the finally block either way.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.view.PasteAction;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ConnectionCopyOperation extends WorkspaceModifyOperation {
	/**
	 * The connections to copy.
	 */
	private final DatabaseConnection[] connections;

	/**
	 * The container that the connections are to be pasted into.
	 */
	private final IContainer container;

	final PasteAction action;

	/**
	 * Creates the <code>ConnectionCopyOperation</code> instance.
	 */
	public ConnectionCopyOperation(PasteAction action, DatabaseConnection[] connections, IContainer container) {
		this.action=action;
		this.connections = connections;
		this.container = container;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// Total work equals the number of connections; each skip path and the normal end of
			// the loop body report one unit, so three connections with one skipped still reach 3
			// of 3.
			monitor.beginTask(Messages2.getString(1352), connections.length);
			for (int i = 0; i < connections.length; ++i) {
				monitor.subTask(connections[i].getName());
				DatabaseConnection oldConnection = connections[i];
				// A connection is skipped only when it is neither loaded nor existing; either
				// condition alone lets the copy go ahead.
				if (!oldConnection.isLoaded() && !oldConnection.exists()) {
					monitor.worked(1);
					continue;
				}
				DatabaseSchema oldSchema = oldConnection.getSchema();

				if (!oldSchema.isLoaded() && !oldSchema.isReady()) {
					monitor.worked(1);
					continue;
				}
				DatabaseDTD oldDtd = oldSchema.getDtd();

				// The copy takes the source's file name, so it resolves to the same file name
				// inside the target container; initialize runs after the location is set, and the
				// saved and previous locations are then set to that same location.
				DatabaseConnection connection = new DatabaseConnection(container);
				connection.setName(oldConnection.getFileName());
				connection.setLocation(container.getLocation().append(oldConnection.getFileName()));
				connection.initialize();
				connection.setSavedLocation(connection.getLocation());
				connection.setPreviousLocation(connection.getSavedLocation());
				connection.setDefinitionName(oldConnection.getDatabaseType());
				connection.setUsername(oldConnection.getUsername());
				connection.setPassword(oldConnection.getPassword());
				connection.setHost(oldConnection.getHost());
				connection.setPort(oldConnection.getPort());
				// only values that differ from the database defaults are copied
				if(!oldConnection.getDriver().equals(DatabaseDefinition.getDefaultDriverClass(oldConnection.getDatabaseType()))){
					connection.setDriver(oldConnection.getDriver());
				}else{
					connection.setDriver((String) null);
				}
				if(!oldConnection.getUrl().equals(DatabaseDefinition.getDefaultUrl(oldConnection.getDatabaseType()))){
					connection.setUrl(oldConnection.getUrl());
				}else{
					connection.setUrl((String) null);
				}
				connection.setClasspathEntries(oldConnection.getClasspathEntries());
				
				DatabaseSchema schema = new DatabaseSchema(container);
				schema.setName(oldSchema.getFileName());
				schema.setLocation(container.getLocation().append(oldSchema.getFileName()));
				schema.initialize();
				schema.setSavedLocation(schema.getLocation());
				schema.setPreviousLocation(schema.getSavedLocation());
				schema.setConnection(connection);
				// If addChildren returns false the schema is not attached, so the error is logged,
				// shown with the schema file name, and this connection is skipped.
				if (!connection.addChildren(schema)) {
					DatabasePlugin.log(Messages2.getString(1437));
					ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+schema.getFileName()); //$NON-NLS-1$
					monitor.worked(1);
					continue;
				}

				DatabaseDTD dtd = new DatabaseDTD(container, false);
				dtd.setName(oldDtd.getFileName());
				dtd.initialize();
				dtd.setSchema(schema);
				// A DTD outside the workspace gets no parent and the default DTD location, so its
				// name is not checked in the container and no DTD file is written for it below.
				if (!oldDtd.isInWorkspace()) {
					dtd.setParent(null);
					dtd.setLocation(DatabasePaths.getDefaultDtdLocation());
				} else {
					dtd.setLocation(container.getLocation().append(oldDtd.getFileName()));
				}
				dtd.setSavedLocation(dtd.getLocation());
				dtd.setPreviousLocation(dtd.getSavedLocation());
				if (!schema.addDtd(dtd)) {
					DatabasePlugin.log(Messages2.getString(1439));
					ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+dtd.getFileName()); //$NON-NLS-1$
					monitor.worked(1);
					continue;
				}

				// Name checks run after the models are built but before any file is written, so a
				// clash skips this connection with no file created for it.
				if (!ResourceLocator.isNameUnused(container, connection.getFileName())) {
					ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+connection.getFileName()); //$NON-NLS-1$
					monitor.worked(1);
					continue;
				}
				if (!ResourceLocator.isNameUnused(container, schema.getFileName())) {
					ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+schema.getFileName()); //$NON-NLS-1$
					monitor.worked(1);
					continue;
				}
				if (dtd.isInWorkspace()) {
					if (!ResourceLocator.isNameUnused(container, dtd.getFileName())) {
						ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+dtd.getFileName()); //$NON-NLS-1$
						monitor.worked(1);
						continue;
					}
				}
				IFile schemaFile = null;
				try {
					// Copies the source schema's contents into the new schema file; an error here
					// is logged, reported and ends the whole operation, not just this connection.
					schemaFile =
						SchemaFiles.writeSchemaBytes(schema, oldSchema.getContents(), monitor);
				} catch (Throwable e) {
					DatabasePlugin.log(String.valueOf(e));
					ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303)+"->"+schema.getFileName()); //$NON-NLS-1$
					return;
				}

				IFile dtdFile = null;
				if (dtd.isInWorkspace()) {
					try {
						// The new DTD is filled from the source DTD's saved location; when the DTD
						// is outside the workspace this is skipped and dtdFile stays null.
						dtdFile = DtdSynchronizer.updateDtd(dtd, oldDtd.getSavedLocation(), true, monitor);
					} catch (Throwable e) {
						return;
					}
				}

				IFile connectionFile = null;
				try {
					connectionFile =
						SqlConnectionVerifier.createConnectionFile(connection, monitor);
				} catch (Throwable e) {
					return;
				}
				
				// Only files that were actually produced are opened, so a DTD outside the
				// workspace, which leaves dtdFile null, is not opened.
				if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
					if (dtdFile != null)
						Messages2.openInEditor(dtdFile);
					if (schemaFile != null)
						Messages2.openInEditor(schemaFile);
					if (connectionFile != null)
						Messages2.openInEditor(connectionFile);
				}
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}
}
