package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/** refreshes the children of the given connections. */
class ConnectionRefreshOperation extends WorkspaceModifyOperation {

	private final Object[] objects;

	private final Shell shell;

	/**
	 * @param objects
	 * @param shell
	 */
	ConnectionRefreshOperation(Object[] objects, Shell shell) {
		super();
		this.objects = objects;
		this.shell = shell;
	}

	public void execute(IProgressMonitor monitor) {
		try {
			// Ticks are the child count of every connection plus one for the export. For example,
			// connections with 3 and 4 children give 3 + 4 + 1 = 8 ticks.
			int elements = 0;
			DatabaseConnection conn;
			DatabaseSchema schema;
			DatabaseData data;
			Database database;

			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof DatabaseConnection) {
					if (((DatabaseConnection) objects[i]).getChildren() != null) {
						elements = elements + ((DatabaseConnection) objects[i]).getChildren().size();
					}
				}
			}
			// for monitor below: 1 is reserved to the export
			monitor.beginTask(Messages2.getString(485), elements + 1); //$NON-NLS-1$
			for (int i = 0; i < objects.length; i++) {
				// Objects that are not connections are skipped, but the export below still runs.
				if (objects[i] != null && objects[i] instanceof DatabaseConnection) {
					conn = (DatabaseConnection) objects[i];
					for (int j = 0; j < conn.getChildren().size(); j++) {
						// close corr editors and refresh
						database = (Database) conn.getChildren().get(j);
						monitor.subTask(database.getFullPath().toString());
						// Editors on a child are closed before it is refreshed.
						Messages2.closeEditorsFor(database.getFullPath());
						Messages2.notifyChanged(database.getFullPath(), conn);
						if (database instanceof DatabaseSchema) {
							schema = (DatabaseSchema) database;
							// if has no resources, issue error
							if (!(schema.hasJarResources()
							||
								schema.hasInternalResources())) {
								DatabasePlugin.log(Messages2.getString(1012) //$NON-NLS-1$
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									Messages2.getString(1010)
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									Messages2.getString(941)
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									schema.getLocation().toOSString());
								// continue skips monitor.worked, so a schema without jar or
								// internal resources uses no tick. The monitor can then end short
								// of its total.
								continue;
							}
							// the extracted stubs
							if (schema.getExtracted() != null && schema.getExtracted().exists()) {
								// close corr editors
								Messages2.closeEditorsFor(schema.getExtracted().getFullPath());
								// refresh explorer
								Messages2.notifyChanged(schema.getExtracted().getFullPath(), conn);
							}
						} else if (database instanceof DatabaseData) {
							data = (DatabaseData) database;
							// if has no resources, issue error
							if (data.hasJarResources()
							||
							data.hasInternalResources()) {
								// the extracted stubs
								if (data.getExtracted() != null && data.getExtracted().exists()) {
									// close corr editors
									Messages2.closeEditorsFor(data.getExtracted().getFullPath());
									// refresh explorer
									Messages2.notifyChanged(data.getExtracted().getFullPath(), conn);
								}
							} else {
								DatabasePlugin.log(Messages2.getString(1012) //$NON-NLS-1$
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									Messages2.getString(1010)
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									Messages2.getString(976)
									+ //$NON-NLS-1$
									" " + //$NON-NLS-1$
									data.getLocation().toOSString());
								// Same for data children without resources: logged, skipped, and
								// no tick is counted.
								continue;
							}
						}
						monitor.worked(1);
					}
					// refresh Explorer
					if (shell.getDisplay().getThread() == Thread.currentThread()) {
						// refresh Explorer
						DatabaseExplorer.refreshAllViews();
					} else {
						// Perform it in SWT thread.
						shell.getDisplay().syncExec(new ExplorerRefreshRunnable(this));
					}
				}
			}
			// run the export
			monitor.subTask(Messages2.getString(494)); //$NON-NLS-1$
			// The export runs once, after all connections, and takes the reserved last tick.
			ExportRunner.runExport(monitor);
			monitor.worked(1);
		} finally {
			// done() runs even when a refresh or the export throws.
			monitor.done();
		}
	}

}
