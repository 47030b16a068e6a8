/*
 * Moves a connection, its schema and its DTD into a target container and then writes their files
 * there. It first reparents each model object and rebases its file path under the container's
 * location, recording the old saved path as previous and the new path as saved. It then writes the
 * connection file, the schema file and the DTD in that order, and may open the results. Success is
 * reported through the first slot of a caller-owned boolean array, which is set only when all
 * three writes finish without throwing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.view.DatabaseConnectionDropAdapterDelegate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ConnectionDropOperation extends WorkspaceModifyOperation {
    final DatabaseConnectionDropAdapterDelegate dropDelegate;
    private final IContainer container;
    private final DatabaseConnection connection;
    private final DatabaseSchema schema;
    private final DatabaseDTD dtd;
    /**
     * Out-parameter: index 0 becomes true only at the very end of a complete run; on any early
     * return it keeps whatever value the caller gave it.
     */
    private final boolean[] succeeded;

    public ConnectionDropOperation(DatabaseConnectionDropAdapterDelegate databaseConnectionDropAdapterDelegate, IContainer iContainer, DatabaseConnection databaseConnection, DatabaseSchema databaseSchema, DatabaseDTD databaseDTD, boolean[] zArr) {
        this.dropDelegate = databaseConnectionDropAdapterDelegate;
        this.container = iContainer;
        this.connection = databaseConnection;
        this.schema = databaseSchema;
        this.dtd = databaseDTD;
        this.succeeded = zArr;
    }

    public void execute(IProgressMonitor iProgressMonitor) {
        try {
            IPath location = this.container.getLocation();
            // The monitor is handed to each writer below, and done() in the finally block closes
            // the task on every exit path, including the early returns.
            iProgressMonitor.beginTask(Messages2.getString(1352), 2000);
            this.connection.setParent(this.container);
            this.connection.setFilePath(location.append(this.connection.getFileName()));
            // The previous path must be read from the old saved path before the saved path is
            // overwritten with the new one; swapping these two calls would lose it.
            this.connection.setPreviousPath(this.connection.getSavedPath());
            this.connection.setSavedPath(this.connection.getPath());
            this.schema.setParent(this.container);
            this.schema.setFilePath(location.append(this.schema.getFileName()));
            this.schema.setPreviousPath(this.schema.getSavedPath());
            this.schema.setSavedPath(this.schema.getPath());
            this.dtd.setParent(this.container);
            // A DTD outside the workspace keeps its own location instead of moving under the
            // container. If that location cannot be resolved, the failure is only logged, and the
            // previous and saved paths are still updated.
            if (!this.dtd.isInWorkspace()) {
                try {
                    this.dtd.setFilePath(new Path(this.dtd.getDtdLocation().toString()));
                } catch (Throwable th) {
                    DatabasePlugin.log(new StringBuilder(String.valueOf(Messages2.getString(985))).append(" ").append(this.dtd.getSavedPath().toString()).toString(), th);
                }
                this.dtd.setPreviousPath(this.dtd.getSavedPath());
            } else {
                this.dtd.setFilePath(location.append(this.dtd.getFileName()));
                this.dtd.setPreviousPath(this.dtd.getSavedPath());
            }
            this.dtd.setSavedPath(this.dtd.getPath());
            IFile iFile = null;
            // Any failure while writing a file ends the operation, logged and shown, with succeeded
            // still false. Files written before it remain.
            try {
                iFile = SqlConnectionVerifier.createConnectionFile(this.connection, iProgressMonitor);
            } catch (Throwable th2) {
                return;
            }
            IFile iFile2 = null;
            try {
                iFile2 = SchemaFiles.writeSchema(this.schema, iProgressMonitor);
            } catch (Throwable th3) {
                DatabasePlugin.log(String.valueOf(th3));
                ResourceLocator.showMessage(Messages2.getString(302), Messages2.getString(303) + "->" + this.schema.getFileName()); //$NON-NLS-1$
                return;
            }
            IFile iFile3 = null;
            try {
                iFile3 = DtdSynchronizer.updateDtd(this.dtd, DatabasePaths.getDtdLocation(this.dtd.getName()), true, iProgressMonitor);
            } catch (Throwable th4) {
                return;
            }
            // Files are opened only when the preference asks for it, in the order DTD, schema,
            // connection, and any writer that returned null is skipped.
            if (DatabasePreferences.getInstance().isOpenGeneratedFiles()) {
                if (iFile3 != null)
                    Messages2.openFile(iFile3);
                if (iFile2 != null)
                    Messages2.openFile(iFile2);
                if (iFile != null)
                    Messages2.openFile(iFile);
            }
            this.succeeded[0] = true;
        } finally {
            iProgressMonitor.done();
        }
    }
}
