/*
 * Copies each given connection, with its schema and DTD, into a target container as new model
 * objects and writes their files there. A connection is skipped if it neither exists nor is
 * loaded, or if its schema is neither valid nor loaded. For each remaining one it builds a new
 * connection, schema and DTD, links them, and checks that none of the target file names is taken.
 * It then writes the schema, the DTD when it is in the workspace, and the connection file. Any
 * write failure ends the whole run, leaving later connections unprocessed.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseDefinition;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.view.DatabaseExplorerDropAdapter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ConnectionImportOperation extends WorkspaceModifyOperation {
    final DatabaseExplorerDropAdapter adapter;
    private final DatabaseConnection[] connections;
    private final IContainer container;

    public ConnectionImportOperation(DatabaseExplorerDropAdapter databaseExplorerDropAdapter, DatabaseConnection[] databaseConnectionArr, IContainer iContainer) {
        this.adapter = databaseExplorerDropAdapter;
        this.connections = databaseConnectionArr;
        this.container = iContainer;
    }

    public void execute(IProgressMonitor iProgressMonitor) {
        try {
            // Total work equals the number of connections, so every branch that lets the loop
            // continue calls worked(1) exactly once for its connection.
            iProgressMonitor.beginTask(Messages2.getString(1352), this.connections.length);
            for (int i = 0; i < this.connections.length; i++) {
                iProgressMonitor.subTask(this.connections[i].getName());
                DatabaseConnection databaseConnection = this.connections[i];
                // Skipped silently, with no message, but still counted as one unit of work.
                if (!databaseConnection.exists() && !databaseConnection.isLoaded()) {
                    iProgressMonitor.worked(1);
                } else {
                    DatabaseSchema sourceSchema = databaseConnection.getSchema();
                    if (!sourceSchema.isValid() && !sourceSchema.isLoaded()) {
                        iProgressMonitor.worked(1);
                    } else {
                        DatabaseDTD sourceDtd = sourceSchema.getDtd();
                        DatabaseConnection databaseConnection2 = new DatabaseConnection(this.container);
                        // The copy is named after the source's file name and placed directly under
                        // the container; a source with file name F ends up at the container
                        // location joined with F.
                        databaseConnection2.setName(databaseConnection.getFileName());
                        databaseConnection2.setLocation(this.container.getLocation().append(databaseConnection.getFileName()));
                        databaseConnection2.initialize();
                        // Saved and previous path both start as the new path, so the copy keeps no
                        // record of where the source lived.
                        databaseConnection2.setSavedPath(databaseConnection2.getPath());
                        databaseConnection2.setPreviousPath(databaseConnection2.getSavedPath());
                        databaseConnection2.setDefinitionName(databaseConnection.getDatabaseType());
                        databaseConnection2.setPassword(databaseConnection.getPassword());
                        databaseConnection2.setUsername(databaseConnection.getUsername());
                        databaseConnection2.setSchemaName(databaseConnection.getSchemaName());
                        databaseConnection2.setSavePassword(databaseConnection.isSavePassword());
                        // Only store values that differ from the database type's defaults
                        if (!databaseConnection.getUrl().equals(DatabaseDefinition.getDefaultUrl(databaseConnection.getDatabaseType()))) {
                            databaseConnection2.setUrl(databaseConnection.getUrl());
                        } else {
                            databaseConnection2.setUrl((String) null);
                        }
                        if (!databaseConnection.getDriver().equals(DatabaseDefinition.getDefaultDriverClass(databaseConnection.getDatabaseType()))) {
                            databaseConnection2.setDriver(databaseConnection.getDriver());
                        } else {
                            databaseConnection2.setDriver((String) null);
                        }
                        databaseConnection2.setClasspathEntries(databaseConnection.getClasspathEntries());
                        // The new schema is linked to the new connection in both directions. If
                        // adding it as a child fails, this connection is logged, reported to the
                        // user and skipped.
                        DatabaseSchema databaseSchema = new DatabaseSchema(this.container);
                        databaseSchema.setName(sourceSchema.getFileName());
                        databaseSchema.setLocation(this.container.getLocation().append(sourceSchema.getFileName()));
                        databaseSchema.initialize();
                        databaseSchema.setSavedPath(databaseSchema.getPath());
                        databaseSchema.setPreviousPath(databaseSchema.getSavedPath());
                        databaseSchema.setConnection(databaseConnection2);
                        if (!databaseConnection2.addChildren(databaseSchema)) {
                            DatabasePlugin.log(Messages2.getString(1437));
                            ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseSchema.getFileName()).toString());
                            iProgressMonitor.worked(1);
                        } else {
                            // The DTD copy takes the source DTD's file name. If the source DTD was
                            // outside the workspace, the copy gets no parent and the default DTD
                            // location; otherwise it sits in the container beside the schema.
                            DatabaseDTD databaseDTD = new DatabaseDTD(this.container, false);
                            databaseDTD.setName(sourceDtd.getFileName());
                            databaseDTD.initialize();
                            databaseDTD.setSchema(databaseSchema);
                            if (!sourceDtd.isInWorkspace()) {
                                databaseDTD.setParent(null);
                                databaseDTD.setLocation(DatabasePaths.getDefaultDtdLocation());
                            } else {
                                databaseDTD.setLocation(this.container.getLocation().append(sourceDtd.getFileName()));
                            }
                            // Saved and previous location both start as the chosen location, the
                            // same way the connection and schema paths were set.
                            databaseDTD.setSavedLocation(databaseDTD.getLocation());
                            databaseDTD.setPreviousLocation(databaseDTD.getSavedLocation());
                            if (!databaseSchema.addDtd(databaseDTD)) {
                                DatabasePlugin.log(Messages2.getString(1439));
                                ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseDTD.getFileName()).toString());
                                iProgressMonitor.worked(1);
                            } else if (!ResourceLocator.isNameUnused(this.container, databaseConnection2.getFileName())) {
                                ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseConnection2.getFileName()).toString());
                                iProgressMonitor.worked(1);
                            } else if (!ResourceLocator.isNameUnused(this.container, databaseSchema.getFileName())) {
                                ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseSchema.getFileName()).toString());
                                iProgressMonitor.worked(1);
                            } else if (!databaseDTD.isInWorkspace() || ResourceLocator.isNameUnused(this.container, databaseDTD.getFileName())) {
                                IFile iFile = null;
                                try {
                                    // The schema file is written from the source schema's raw
                                    // content, not rebuilt from the new model. A failure here is
                                    // logged, shown to the user and ends the whole run.
                                    iFile = SchemaFiles.writeSchemaBytes(databaseSchema, sourceSchema.getContent(), iProgressMonitor);
                                } catch (Throwable th) {
                                    DatabasePlugin.log(String.valueOf(th));
                                    ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseSchema.getFileName()).toString());
                                    return;
                                }
                                IFile iFile2 = null;
                                // Only a workspace DTD is written, copied from the source DTD's
                                // saved path; an external DTD is not written here. A failure
                                // returns without a message.
                                if (databaseDTD.isInWorkspace()) {
                                    try {
                                        iFile2 = DtdSynchronizer.updateDtd(databaseDTD, sourceDtd.getSavedPath(), true, iProgressMonitor);
                                    } catch (Throwable th2) {
                                        return;
                                    }
                                }
                                IFile iFile3 = null;
                                try {
                                    // The connection file is written last. If it fails, the schema
                                    // and DTD files already written stay in place and the run
                                    // stops.
                                    iFile3 = SqlConnectionVerifier.createConnectionFile(databaseConnection2, iProgressMonitor);
                                } catch (Throwable th3) {
                                    return;
                                }
                                // Opened only when the preference asks for it, in the order DTD,
                                // schema, connection; null results are skipped.
                                if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
                                    if (iFile2 != null)
                                        Messages2.openFile(iFile2);
                                    if (iFile != null)
                                        Messages2.openFile(iFile);
                                    if (iFile3 != null)
                                        Messages2.openFile(iFile3);
                                }
                                iProgressMonitor.worked(1);
                            } else {
                                ResourceLocator.showMessage(Messages2.getString(302), new StringBuilder(String.valueOf(Messages2.getString(303))).append("->").append(databaseDTD.getFileName()).toString());
                                iProgressMonitor.worked(1);
                            }
                        }
                    }
                }
            }
        } finally {
            iProgressMonitor.done();
        }
    }
}
