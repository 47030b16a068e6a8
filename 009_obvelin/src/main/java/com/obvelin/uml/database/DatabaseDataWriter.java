/*
 * Writes one DatabaseData to the workspace through a ResourceLocator. write copies an exported
 * file over the entry's path. writeWithDtd creates a new file and fills it from a DTD template.
 * Neither method throws: on failure each returns false, after logging the error and showing a
 * dialog synchronously on the UI thread.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;

import java.io.FileInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class DatabaseDataWriter {

	private DatabaseData data = null;
	private ResourceLocator files = null;
	/**
	 * Null until writeWithDtd has created the file. It stays set even if generation fails
	 * afterwards.
	 */
	private IFile resultFile = null;

	// logging
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	/**
	 * The log level is read once, when the writer is built, so a later change does not affect this
	 * instance's info messages.
	 */
	public DatabaseDataWriter(DatabaseData data) {
		this.data = data;
		files = new ResourceLocator();
	}

	public IFile getResultFile() {
		return resultFile;
	}

	/**
	 * Does nothing and returns true unless the data's parent is a container. Otherwise the
	 * exporter's output file is streamed into the locator, which saves it with the current path as
	 * source and the previous path as target. The stream is closed in finally. A failure to close
	 * reaches the same catch as an export failure: it is logged, shown in a dialog through
	 * syncExec, and reported as false.
	 */
	public boolean write(IProgressMonitor monitor) {
		if (data.getParent() instanceof IContainer) {
			try {
				DatabaseFileExporter exporter = new DatabaseFileExporter(
						data);
				files.setSourcePath(data.getPath());
				files.setTargetPath(data.getPreviousPath());
				FileInputStream stream = null;
				try {
					stream = new FileInputStream(exporter.getOutputFile());
					files.setInputStream(stream);
					files.saveFile(monitor, DatabasePlugin
							.getActiveWorkbenchShell());
				} finally {
					if (stream != null) {
						stream.close();
					}
				}
				if (infoEnabled) {
					DatabasePlugin.info(Messages4
							.getMessage(976)
							+ " " + data.getPath().toString() + " "
							+ Messages4.getMessage(744));
				}
			} catch (final Throwable exc) { // export failed or closing failed
				DatabasePlugin.log(Messages4
						.getMessage(233),
						new DatabaseException(exc));
				DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
						new DataWriteErrorTask(this, exc));
				return false;
			}
		}
		return true;
	}

	/**
	 * Before any file is touched, it refuses with an information message and returns false when no
	 * data template exists for the connection's database type.
	 */
	public boolean writeWithDtd(DatabaseDTD dtd, IProgressMonitor monitor) {
		// check whether a data template exists for this database
		if (!TorqueDataTemplate.hasDataTemplate(data.getConnection().getDatabaseType())) {
			ResourceLocator.showMessage(Messages4
					.getMessage(215),
					Messages4.getMessage(1279));
			return false;
		}
		try {
			files.setSourcePath(data.getPath());
			resultFile = files.createFile(monitor, DatabasePlugin
					.getActiveWorkbenchShell());
			Messages4
					.notifyChanged(
							data.getPath(), data
									.getConnection());
			if (infoEnabled) {
				DatabasePlugin.info(Messages4
						.getMessage(976)
						+ " "
						+ data.getPath().toString()
						+ " " + Messages4.getMessage(1014));
			}

			// generate the database data file
			TorqueDataTemplate template = new TorqueDataTemplate(dtd,
					data, "");
			template.generate();
			// Refreshing only this file lets the workspace see the generated content. The data is
			// marked created only after both steps succeed.
			resultFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
			data.setCreated(true);
			return true;
		} catch (final InterruptedException exc) {
			// An interrupted creation returns false without logging or a dialog. Any other
			// failure, including one after the file was created, is logged and shown.
			return false;
		} catch (final Throwable exc) { // creation or generation failed
			DatabasePlugin.log(Messages4
					.getMessage(233),
					new DatabaseException(exc));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new DataCreateErrorTask(this, exc));
			return false;
		}
	}

}
