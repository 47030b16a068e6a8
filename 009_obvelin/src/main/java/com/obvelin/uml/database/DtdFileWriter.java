/*
 * Writes the file behind a DatabaseDTD, either as a workspace resource through ResourceLocator
 * when the DTD's parent is a workspace container, or as a plain file copied with CollectionUtil.
 * saveWithPath updates an existing file from a source path, renaming it when the DTD has moved and
 * handing over to saveFromPath when the previous file is gone. saveFromPath creates the file, and
 * createResource creates it and fills it from a TorqueDtdTemplate. All three turn an interruption
 * into a silent false, and any other Throwable into a log entry, an error dialog on the display
 * thread and false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDTD;

import java.io.FileInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts an <code>DatabaseDTD</code> to an file resource.
 */
public class DtdFileWriter {
	/** The DatabaseDTD to convert. */
	private DatabaseDTD dtd;

	/** The helper for file creation. */
	private ResourceLocator helper;

	/** The DatabaseDTD file resource converted to . */
	private IFile file;

	/** True if the info mode is enabled. */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	/**
	 * Converts an <code>DatabaseDTD</code> to an file resource
	 * 
	 * @param dtd
	 *            DatabaseDTD to convert
	 */
	public DtdFileWriter(DatabaseDTD dtd) {
		this.dtd = dtd;
		helper = new ResourceLocator();
	}

	/**
	 * Set only by the workspace branch of saveFromPath and by createResource; saveWithPath leaves
	 * whatever value it already had.
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * Converts an <code>DatabaseDTD</code> to an external file resource
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @param torqueDTD
	 *            The resource to embed in the DatabaseDTD
	 * 
	 * @return true if the DatabaseDTD is successfully written.
	 */
	public boolean saveWithPath(final IProgressMonitor monitor, IPath torqueDTD) {
		try {
			// A disabled DTD takes the removal branch at the end instead, where its previous file
			// is deleted rather than written.
			if (dtd.isEnabled()) {
				if (dtd.getParent() instanceof IContainer) {
					helper.setSourcePath(dtd.getWorkspacePath());
					helper.setTargetPath(dtd.getPreviousPath());

					// When the previous file is missing there is nothing to rename or overwrite.
					// With a source path the work goes to saveFromPath and its result is returned;
					// with a null path the method carries on without content.
					boolean isTargetExist = ResourceLocator.workspaceFile(dtd.getPreviousPath()).exists();
					if (!isTargetExist) {
						Messages4.closeEditorsFor(dtd.getPreviousPath());
						if (torqueDTD != null) {
							return saveFromPath(monitor, torqueDTD);
						}
					}
					// The stream is opened only when a source path is given and is closed in the
					// finally block; without it, renameFile still runs but saveFile is skipped.
					FileInputStream fileStream = null;
					if (torqueDTD != null) {
						fileStream = new FileInputStream(torqueDTD.toFile());
						helper.setInputStream(fileStream);
					}
					try {
						// A rename happens only when the DTD has moved; equal paths go straight to
						// saving in place.
						if (!dtd.getWorkspacePath().equals(dtd.getPreviousPath())) {
							helper.renameFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
							if (infoEnabled) {
								DatabasePlugin
										.info(Messages4.getString(1004)
												+ " "
												+ Messages4.getString(1003)
												+ " "
												+ dtd.getPreviousPath().toString() + " "
												+ Messages4.getString(852)
												+ " "
												+ dtd.getWorkspacePath().toString());
							}
						}

						// Editors on the previous path are closed before the content is replaced
						// and listeners are notified.
						Messages4.closeEditorsFor(dtd.getPreviousPath());
						if (torqueDTD != null) {
							helper.saveFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
							if (infoEnabled) {
								DatabasePlugin.info(Messages4.getString(1004)
										+ " " + dtd.getWorkspacePath().toString() + " " + Messages4.getString(744));
							}
						}
						Messages4.notifyChanged(dtd.getWorkspacePath(), dtd.getModel());
					} finally {
						if (fileStream != null) {
							fileStream.close();
						}
					}
				} else {
					// Outside the workspace the old file is removed first; a failed delete only
					// logs a warning, and the copy below still runs.
					if (dtd.getPreviousFileLocation().toFile().exists()) {
						if (dtd.getPreviousFileLocation().toFile().delete()) {
							if (infoEnabled) {
								DatabasePlugin
										.info(Messages4.getString(1004)
												+ " "
												+ dtd.getPreviousFileLocation().toOSString()
												+ " "
												+ Messages4.getString(626));
							}
						} else {
							DatabasePlugin.warn(Messages4.getString(1004)
									+ " " + dtd.getPreviousFileLocation().toOSString() + " " + Messages4.getString(625));
						}
					}
					CollectionUtil.copyFile(torqueDTD, dtd.getFileLocation());
					if (infoEnabled) {
						DatabasePlugin.info(Messages4.getString(1004) + " " + dtd.getFileLocation().toOSString() + " "
								+ Messages4.getString(1014));
					}
				}
			} else {
				// In the workspace case the previous file is removed only when the name has
				// changed, for example from previous name a to name b; an empty or equal previous
				// name leaves the file in place.
				if (dtd.getOwnerElement().getParent() instanceof IContainer) {
					// Message log
					if (dtd.getPreviousName() == null || dtd.getPreviousName().length() == 0) {
						// nothing to remove
					} else {
						if (dtd.getPreviousName().compareTo(dtd.getName()) != 0) {
							if (!dtd.isEnabled() && dtd.getPreviousPath() != null) {
								IFile[] files = ResourceLocator.findFilesAt(dtd.getPreviousFileLocation());
								// No match throws a DatabaseException, which the handler below
								// logs and shows; several matches log a warning and only the first
								// one is deleted.
								if (files == null || files.length == 0) {
									throw new DatabaseException(Messages4.getString(1021)
											+ " " + dtd.getPreviousFileLocation());
								}
								if (files.length > 1) {
									DatabasePlugin.warn(Messages4
											.getString(1022)
											+ " " + dtd.getPreviousFileLocation());
								}
								files[0].delete(true, monitor);
								Messages4.closeEditorsFor(dtd.getPreviousPath());
								if (infoEnabled) {
									DatabasePlugin.info(Messages4.getString(1004)
											+ " " + dtd.getPreviousPath().toString() + Messages4.getString(626));
								}
							}
						}
					}
				} else {
					// Outside the workspace the previous file is deleted whenever it exists,
					// without comparing names.
					if (dtd.getPreviousFileLocation().toFile().exists()) {
						if (dtd.getPreviousFileLocation().toFile().delete()) {
							if (infoEnabled) {
								DatabasePlugin
										.info(Messages4.getString(1004)
												+ " "
												+ dtd.getPreviousFileLocation().toOSString()
												+ " "
												+ Messages4.getString(626));
							}
						} else {
							DatabasePlugin.warn(Messages4.getString(1004)
									+ " " + dtd.getPreviousFileLocation().toOSString() + " " + Messages4.getString(625));
						}
					}
				}
			}

			return true;
		} catch (final InterruptedException ex) {
			return false;
		} catch (final Throwable e) {
			DatabasePlugin.log(Messages4.getString(233), new DatabaseException(e));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new DtdWriterErrorTask(this, e));
			return false;
		}
	}

	/**
	 * Saves an <code>DatabaseDTD</code> to an external file resource
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @param torqueDTD
	 *            The resource to save
	 * 
	 * @return true if the DatabaseDTD is successfully written.
	 */
	public boolean saveFromPath(final IProgressMonitor monitor, IPath torqueDTD) {
		try {
			// A disabled DTD writes nothing and still returns true.
			if (dtd.isEnabled()) {
				if (dtd.getParent() instanceof IContainer) {
					final IPath sourcePath = dtd.getWorkspacePath();
					helper.setSourcePath(sourcePath);

					// Create
					FileInputStream fileStream = new FileInputStream(torqueDTD.toFile());
					try {
						helper.setInputStream(fileStream);
						// The created resource is kept for getFile, and listeners are notified
						// before the stream is closed in finally.
						file = helper.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
						Messages4.notifyChanged(dtd.getWorkspacePath(), dtd.getModel());
						if (infoEnabled) {
							DatabasePlugin.info(Messages4.getString(1004)
									+ " " + sourcePath.toString() + " " + Messages4.getString(1014));
						}
					} finally {
						fileStream.close();
					}
				} else {
					final IPath engiPath = dtd.getFileLocation();
					// Create
					CollectionUtil.copyFile(torqueDTD, engiPath);
					if (infoEnabled) {
						DatabasePlugin.info(Messages4.getString(1004)
								+ " " + engiPath.toOSString() + " " + Messages4.getString(1014));
					}
				}
			}
			return true;
		} catch (final InterruptedException ex) {
			return false;
		} catch (final Throwable e) {
			DatabasePlugin.log(Messages4.getString(233), new DatabaseException(e));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new DtdWriterPathErrorTask(this, e));
			return false;
		}
	}

	/**
	 * Creates the DTD file resource
	 * 
	 * @param monitor
	 *            IProgressMonitor
	 * @return true if the DatabaseDTD file resource is successfully created.
	 */
	public boolean createResource(final IProgressMonitor monitor) {
		// This check runs outside the try, so its message is shown directly on the calling thread
		// rather than through syncExec, and no file is created.
		if (!TorqueDtdTemplate.hasDtdTemplate(dtd.getOwnerElement().getConnection().getDatabaseType())) {
			ResourceLocator.showMessage(Messages4.getString(215), Messages4.getString(1279));
			return false;
		}
		try {
			helper.setSourcePath(dtd.getWorkspacePath());
			// The resource is created and announced before the template writes its content into
			// it.
			file = helper.createFile(monitor, DatabasePlugin.getActiveWorkbenchShell());
			Messages4.notifyChanged(dtd.getWorkspacePath(), dtd.getModel());
			if (infoEnabled) {
				DatabasePlugin.info(Messages4.getString(976)
						+ " " + Messages4.getString(1004)
						+ " " + dtd.getWorkspacePath().toString() + " " + Messages4.getString(1014));
			}
			final TorqueDtdTemplate template = new TorqueDtdTemplate(dtd, "");
			template.generate();
			// Refreshes only this file, so the workspace sees what generate wrote.
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
			return true;
		} catch (final InterruptedException ex) {
			return false;
		} catch (final Throwable e) {
			DatabasePlugin.log(Messages4.getString(233), new DatabaseException(e));
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new DtdWriterCreateErrorTask(this, e));
			return false;
		}
	}
}
