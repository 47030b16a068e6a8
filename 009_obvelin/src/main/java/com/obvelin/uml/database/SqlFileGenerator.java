/*
 * Writes the workspace file for one DatabaseSQL through a ResourceLocator. Depending on the
 * method, the file is filled from the SQL's own bytes or from a driver-specific template, or it is
 * renamed to the SQL's target path. Each operation returns true on success. An
 * InterruptedException from the locator counts as cancellation and returns false quietly. Any
 * other Throwable is logged, shown in a dialog on the display thread via syncExec, and also yields
 * false. generateTables, generateViews and updateFile first check that the connection's driver has
 * a template, and the file made by the last successful create is kept for getFile.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSQL;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class SqlFileGenerator {

	private TorqueSqlTemplate builder;

	private DatabaseSQL sql;

    private ResourceLocator generator;

    private IFile file;

    /**
     * Read once when the generator is built, so a later change to the plugin's info setting does
     * not affect this instance.
     */
    private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

    public SqlFileGenerator(DatabaseSQL sql) {
        this.sql = sql;
        generator = new ResourceLocator();
    }

    /**
     * Null until a createFile call succeeds; regenerateFile does not assign it.
     */
    public IFile getFile() {
        return file;
    }

    /**
     * Creates the file at the SQL's path, announces it, then refreshes it. file is assigned before
     * notification and refresh, so if either of those throws, getFile still returns the created
     * file while this returns false.
     */
    public boolean generate(IProgressMonitor monitor) {
        generator.setSourcePath(sql.getPath());
        try {
            byte[] contents = sql.getContents();
            // When getContents yields null, this method gives the locator no input stream, so
            // createFile runs with whatever stream the locator already holds.
            if (contents != null) {
                generator.setInputStream(new ByteArrayInputStream(contents));
            }
            file = generator.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
            Messages2.notifyChanged(sql.getPath(), sql.getConnection());
            if (infoEnabled) {
                DatabasePlugin.info(Messages2.getMessage(1006) + " " + sql.getPath().toString() + " " + Messages2.getMessage(1014));
			}
			// DEPTH_ZERO refreshes only this file and none of its children, so the workspace sees
			// what was written to it.
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
			return true;
		} catch (InterruptedException ex) {
			return false;
		} catch (Throwable ex2) {
			DatabasePlugin.log(Messages2.getMessage(233),
					new DatabaseException(ex2));

			// syncExec blocks the calling thread until the notifier's run has finished on the
			// display thread, so false is returned only after the dialog call completes.
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new GenerateErrorNotifier(this, (ex2)));
			return false;
		}
	}

    /**
     * The driver's table template is checked before any file work. Without one, message 215/285 is
     * shown and false is returned, with no file created and nothing logged.
     */
    public boolean generateTables(IProgressMonitor monitor) {
        if (!TorqueSqlTemplate.hasDatabaseTemplate(sql.getConnection().getDriver())) {
            ResourceLocator.showMessage(Messages2.getMessage(215), Messages2.getMessage(285));
            return false;
        }
        generator.setSourcePath(sql.getPath());
        try {
            file = generator.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
            Messages2.notifyChanged(sql.getPath(), sql.getConnection());
            if (infoEnabled) {
                DatabasePlugin.info(Messages2.getMessage(1006) + " " + sql.getPath().toString() + " " + Messages2.getMessage(1014));
			}
			// The template runs only after the file is created and listeners are notified. If it
			// throws, the created file stays in place and the method returns false.
			new TorqueSqlTemplate(sql).generate();
            file.refreshLocal(IResource.DEPTH_ZERO, monitor);
            return true;
		} catch (InterruptedException ex) {

			return false;
		} catch (Throwable ex2) {
			DatabasePlugin.log(Messages2.getMessage(233),
					new DatabaseException(ex2));

			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ScriptErrorNotifier(this, (ex2)));
			return false;
		}
	}

    public boolean generateViews(IProgressMonitor monitor) {
        // Same flow as generateTables, but the precondition is SqlFileGenerator2's template for
        // the driver, and failures are reported through SchemaErrorNotifier.
        if (!SqlFileGenerator2.isSqlTemplateInstalled(sql.getConnection().getDriver())) {
			ResourceLocator.showMessage(Messages2.getMessage(215),
					Messages2.getMessage(480));
			return false;
		}
        generator.setSourcePath(sql.getPath());
        try {
            file = generator.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
            Messages2.notifyChanged(sql.getPath(), sql.getConnection());
            if (infoEnabled) {
                DatabasePlugin.info(Messages2.getMessage(1006) + " " + sql.getPath().toString() + " " + Messages2.getMessage(1014));
			}
			SqlFileGenerator2 builder2 = new SqlFileGenerator2(sql, "");
			builder2.generate();
            file.refreshLocal(IResource.DEPTH_ZERO, monitor);
            return true;
		} catch (InterruptedException ex) {
			return false;
		} catch (Throwable ex2) {
			DatabasePlugin.log(Messages2.getMessage(233), new DatabaseException(ex2));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new SchemaErrorNotifier(this, (ex2)));
			return false;
		}
	}

    /**
     * Follows the same flow as generateTables, gated on TorqueFileTemplate for the driver. source
     * is passed only to the template, never to the locator.
     */
    public boolean updateFile(IFile source, IProgressMonitor monitor) {
        if (!TorqueFileTemplate.hasFileTemplate(sql.getConnection().getDriver())) {
            ResourceLocator.showMessage(Messages2.getMessage(215), Messages2.getMessage(1577));
            return false;
        }
        generator.setSourcePath(sql.getPath());
        try {
            file = generator.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
            Messages2.notifyChanged(sql.getPath(), sql.getConnection());
            if (infoEnabled) {
                DatabasePlugin.info(Messages2.getMessage(1006) + " " + sql.getPath().toString() + " " + Messages2.getMessage(1014));
			}
			new TorqueFileTemplate(sql, source, "").generate();
            file.refreshLocal(IResource.DEPTH_ZERO, monitor);
            return true;
		} catch (InterruptedException ex) {
			return false;
		} catch (Throwable ex2) {
			DatabasePlugin.log(Messages2.getMessage(233),
					new DatabaseException(ex2));

			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new FileErrorNotifier(this, (ex2)));
			return false;
		}
	}

    /**
     * Moves the SQL file from its path to its target path, but only when its parent is a
     * container; otherwise nothing happens and true is returned. Example: when the path equals the
     * target path, the rename is skipped, yet both change notifications still fire.
     */
    public boolean regenerateFile(IProgressMonitor monitor) {
        try {
            if (sql.getParent() instanceof IContainer) {
                generator.setSourcePath(sql.getPath());
                generator.setTargetPath(sql.getTargetPath());
                if (!sql.getPath().equals(sql.getTargetPath())) {
                    generator.renameFile(monitor, DatabasePlugin.getActiveWorkbenchShell());

                    // Logged without checking infoEnabled, unlike the create methods.
                    DatabasePlugin.info(Messages2.getMessage(1006) + " " + Messages2.getMessage(1003) +
                            " " + sql.getTargetPath().toString() + " " + Messages2.getMessage(852) + " " + sql.getPath().toString());
                }
                // Both the new location and the old path with its connection are announced, so
                // listeners tied to either path refresh.
                Messages2.notifyChanged(sql.getTargetPath());
                Messages2.notifyChanged(sql.getPath(), sql.getConnection());
            }
            return true;
		} catch (InterruptedException ex) {

			return false;
		} catch (Throwable ex2) {
			DatabasePlugin.log(Messages2.getMessage(233),
					new DatabaseException(ex2));

			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new MoveErrorNotifier(this, (ex2)));
			return false;
		}
	}
}
