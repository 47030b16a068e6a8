package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Synchronizes DTD files with their DatabaseDTD elements.
 */
public class DtdSynchronizer {
	/**
	 * Updates the DatabaseDTD elements to reflect deletion of a file.
	 * 
	 * @param filePath
	 *            the path of the file to delete, relative to the current
	 *            workspace
	 * @param monitor
	 *            IProgressMonitor
	 */
	public static void removeFile(IPath filePath, final IProgressMonitor monitor) {
		// Null exclusion lists mean no connection, schema or data element is skipped.
		removeFileExcluding(filePath, null, null, null, monitor);
	}

	/**
	 * Updates the DatabaseDTD elements to reflect deletion of a file, avoiding
	 * elements which will be deleted or are already deleted.
	 * 
	 * @param filePath
	 *            the path of the file to delete, relative to the current
	 *            workspace
	 * @param excludedConnections
	 *            List of relative connection paths which are going to be
	 *            deleted.
	 * @param excludedSchemas
	 *            List of relative schema paths which are going to be deleted.
	 * @param excludedData
	 *            List of relative data paths which are going to be deleted.
	 * @param monitor
	 *            IProgressMonitor
	 */
	public static void removeFileExcluding(IPath filePath, final List excludedConnections,
			final List excludedSchemas, final List excludedData, final IProgressMonitor monitor) {
		// A file that is not bookmarked to any connection has no DTD elements to update, so only
		// its editors are closed.
		final IPath connectionPath = DatabaseBookmarks.getInstance().getConnectionPath(filePath);
		if (connectionPath == null) {
			// Not bookmarked
			Messages4.closeEditorsFor(filePath);
			return;
		}
		// Connection is already gone.
		if (null != excludedConnections && excludedConnections.contains(connectionPath)) {
			Messages4.closeEditorsFor(filePath);
			return;
		}

		DatabaseConnection connection = null;
		try {
			connection = DatabaseBookmarks.getInstance().getConnection(filePath);
			if (null == connection) {
				Messages4.closeEditorsFor(filePath);
				return;
			}
		} catch (final DatabaseException e) {
			DatabasePlugin.log(e);
			return;
		}

		// Skips excluded data elements and stops at the first one that uses this file as its DTD.
		if (null != connection.getChildren()) {
			for (int i = 0; i < connection.getChildren().size(); i++) {
				if (connection.getChildren().get(i) instanceof DatabaseData) {
					final DatabaseData data = (DatabaseData) connection.getChildren().get(i);
					// Data is already gone.
					if (null != excludedData && excludedData.contains(data.getWorkspacePath())) {
						continue;
					}
					boolean ddtd = data.hasDtd();
					if (!ddtd) {
						ddtd = data.hasDerivedDtd();
					}
					// Explicit and derived DTDs are both matched against the deleted file.
					if (ddtd && data.getDtd().getWorkspacePath().equals(filePath)) {
						if (DatabasePlugin.getPlugin().isInfoEnabled()) {
							DatabasePlugin.info(Messages4.getString(976) + " "
									+ data.getWorkspacePath().toString() + " " + Messages4.getString(619) + " "
									+ Messages4.getString(1004) + " " + filePath.toString());
						}
						// Whether or not the file is recreated, the method returns here and the
						// schema is not checked. Editors close only if recreation succeeds.
						data.resetDtd();
						try {
							DatabaseDataUtils.createFile(data, monitor);
							Messages4.closeEditorsFor(filePath);
						} catch (final DatabaseException e) {
							DatabasePlugin.log(Messages4.getString(1002) + " "
									+ Messages4.getString(976), e);
						}
						return;
					}
				}
			}
		}
		final DatabaseSchema schema = connection.getSchema();
		// An excluded or missing schema falls through to close the file's editors.
		if (null != schema && (null == excludedSchemas || !excludedSchemas.contains(schema.getWorkspacePath()))) {
			boolean sdtd = schema.hasDtd();
			if (!sdtd) {
				sdtd = schema.resolveDtd();
			}
			if (sdtd && schema.getDtd().getWorkspacePath().equals(filePath)) {
				if (DatabasePlugin.getPlugin().isInfoEnabled()) {
					DatabasePlugin.info(Messages4.getString(941) + " "
							+ schema.getWorkspacePath().toString() + " " + Messages4.getString(619) + " "
							+ Messages4.getString(1004) + " " + connectionPath.toString());
				}
				// Points the DTD back to the default path and name. The original path is copied
				// after the reset, so all three paths end up at the default.
				schema.getDtd().setFilePath(DatabasePaths.getDefaultPath());
				schema.getDtd().setPreviousPath(DatabasePaths.getDefaultPath());
				schema.getDtd().setOriginalPath(schema.getDtd().getWorkspacePath());
				schema.getDtd().setName(DatabaseNames.DEFAULT_NAME);
				try {
					SchemaFiles.writeSchema(schema, monitor);
					Messages4.closeEditorsFor(filePath);
				} catch (final Throwable e) {
					DatabasePlugin.log(Messages4.getString(1002) + " "
							+ Messages4.getString(941), e);
				}
				// Once the schema's DTD matches this file, editors are closed only if the schema
				// was rewritten successfully.
				return;
			}
		}
		Messages4.closeEditorsFor(filePath);
	}

	/**
	 * Returns the DatabaseDTD corresponding to a DTD file resource.
	 * 
	 * @param torqueDtd
	 *            the resource we're looking for
	 * @return the corresponding DatabaseDTD or null if this wasn't found.
	 */
	public static DatabaseDTD findDtd(IResource torqueDtd) {
		// Lookup order: the resource itself, then the bookmarked connection's data elements, then
		// its schema, then a scan of the whole project.
		if (torqueDtd == null) {
			return null;
		}

		if (torqueDtd instanceof DatabaseDTD) {
			return (DatabaseDTD) torqueDtd;
		}

		try {
			final DatabaseConnection connection = DatabaseBookmarks.getInstance().getConnection(torqueDtd.getFullPath());
			if (null != connection) {
				if (null != connection.getChildren()) {
					for (int i = 0; i < connection.getChildren().size(); i++) {
						if (connection.getChildren().get(i) instanceof DatabaseData) {
							final DatabaseData data = (DatabaseData) connection.getChildren().get(i);
							if (data.hasDtd() || data.hasDerivedDtd()) {
								// Matches on file system location, not on workspace path.
								if (data.getDtd().getFileLocation().equals(torqueDtd.getLocation())) {
									if (DatabasePlugin.getPlugin().isInfoEnabled()) {
										DatabasePlugin.info(Messages4.getString(1007)
												+ " " + Messages4.getString(976)
												+ " " + Messages4.getString(1004)
												+ " " + Messages4.getString(1010)
												+ " " + torqueDtd.getFullPath());
									}
									return data.getDtd();
								}
							}
						}
					}
				}

				final DatabaseSchema schema = connection.getSchema();
				if (null != schema) {
					if (!schema.hasDtd()) {
						if (schema.resolveDtd()) {
							if (schema.getDtd().getFileLocation().equals(torqueDtd.getLocation())) {
								if (DatabasePlugin.getPlugin().isInfoEnabled()) {
									DatabasePlugin.info(Messages4.getString(1007)
											+ " " + Messages4.getString(941)
											+ " " + Messages4.getString(1004)
											+ " " + Messages4.getString(1010)
											+ " " + torqueDtd.getFullPath());
								}
								return schema.getDtd();
							}
						}
					} else if (schema.getDtd().getFileLocation().equals(torqueDtd.getLocation())) {
						if (DatabasePlugin.getPlugin().isInfoEnabled()) {
							DatabasePlugin.info(Messages4.getString(1007)
									+ " " + Messages4.getString(1004)
									+ " " + Messages4.getString(1010)
									+ " " + torqueDtd.getFullPath());
						}
						return schema.getDtd();
					}
				}
			}
		} catch (final Throwable e) {
			DatabasePlugin.log(Messages4.getString(1008) + " " + torqueDtd.getFullPath(), e);

		}

		if (DatabasePlugin.getPlugin().isDebugEnabled()) {
			DatabasePlugin.debug(Messages4.getString(1522) + " "
					+ torqueDtd.getProject().getName());
		}

		// The Java output folder is left out of the scan. Without a Java project or an output
		// location, the path stays null and every folder is scanned.
		IPath outputPath = null;
		final IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace().getRoot());
		if (null != javaModel) {
			final IJavaProject project = javaModel.getJavaProject(torqueDtd.getProject().getName());
			if (null != project) {
				try {
					outputPath = project.getOutputLocation();
				} catch (final JavaModelException je) {
				}
			}
		}

		IResource[] members = null;
		// If the project's members cannot be read, the result is null.
		try {
			members = torqueDtd.getProject().members();
		} catch (final CoreException ce) {
			DatabasePlugin.log(Messages4.getString(1009), ce);
		}

		if (null != members) {
			final DatabaseDTD dtd = findDtdInMembers(torqueDtd, members, outputPath);
			if (null != dtd) {
				return dtd;
			}
		}
		return null;
	}

	/**
	 * Returns the DatabaseDTD corresponding to a DTD file resource in members
	 * of a container
	 * 
	 * @param torqueDtd
	 *            the resource we're looking for
	 * @param members
	 *            list of project file members
	 * @param outputPath
	 *            the relative path of the project output directory or null
	 * @return the corresponding DatabaseDTD or null if this wasn't found.
	 */
	public static DatabaseDTD findDtdInMembers(final IResource torqueDtd, final IResource[] members, final IPath outputPath) {
		// Depth-first search in member order; the first match is returned. A connection file
		// matches with or without the extra suffix.
		for (int i = 0; i < members.length; i++) {
			if (members[i].getType() == IResource.FILE) {
				if (members[i].getLocation().toOSString().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION)
						|| members[i].getLocation().toOSString().endsWith("." + DatabaseConnection.FILE_EXTENSION)) {
					// For each connection, data elements are checked before its schema.
					final DatabaseConnection connection = SqlConnectionVerifier.findConnection(members[i]);
					if (null != connection) {
						if (null != connection.getChildren()) {
							for (int j = 0; j < connection.getChildren().size(); j++) {
								if (connection.getChildren().get(j) instanceof DatabaseData) {
									final DatabaseData data = (DatabaseData) connection.getChildren().get(j);
									if (data.hasDtd() || data.hasDerivedDtd()) {
										if (data.getDtd() != null
												&& data.getDtd().getFileLocation().equals(torqueDtd.getLocation())) {
											// Editors for the matched DTD are refreshed before it
											// is returned.
											Messages4.notifyChanged(data.getDtd().getWorkspacePath(), data.getModel());
											return data.getDtd();
										}
									}
								}
							}
						}
						final DatabaseSchema schema = connection.getSchema();
						if (null != schema) {
							if (schema.hasDtd() || schema.resolveDtd()) {
								if (schema.getDtd() != null
										&& schema.getDtd().getFileLocation().equals(torqueDtd.getLocation())) {
									Messages4.notifyChanged(schema.getDtd().getWorkspacePath(), schema.getModel());
									return schema.getDtd();
								}
							}
						}
					}
				}
			} else if (members[i] instanceof IContainer) {
				// Compared against full workspace paths, which getOutputLocation also returns.
				if (outputPath == null || !outputPath.equals(members[i].getFullPath())) {
					IResource[] subMembers = null;
					try {
						subMembers = ((IContainer) members[i]).members();
					} catch (final CoreException ce) {
						DatabasePlugin.log(Messages4.getString(1009), ce);
					}
					if (null != subMembers) {
						final DatabaseDTD foundDtd = findDtdInMembers(torqueDtd, subMembers, outputPath);
						if (null != foundDtd) {
							return foundDtd;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Writes the contents of a DatabaseDTD to its file.
	 * 
	 * @param dtd
	 *            DatabaseDTD to export.
	 * @param monitor
	 *            The progress monitor.
	 * @return the file created
	 */
	public static IFile writeDtd(final DatabaseDTD dtd, final IProgressMonitor monitor) {
		// createResource has already shown its own message or dialog; its false result becomes an
		// unchecked DatabaseException.
		final DtdFileWriter writer = new DtdFileWriter(dtd);
		if (!writer.createResource(monitor)) {
			throw new DatabaseException();
		}
		return writer.getFile();
	}

	/**
	 * Synchronizes a DTD file with a DatabaseDTD in the specified direction.
	 * 
	 * @param dtd
	 *            The DatabaseDTD to synchronize with.
	 * @param torqueDtd
	 *            The file to synchronize
	 * @param direction
	 *            The direction of synchronisation.
	 * @param monitor
	 *            The progress monitor.
	 * @return the file modified
	 */
	public static IFile updateDtd(final DatabaseDTD dtd, final IPath torqueDtd, final boolean direction,
			final IProgressMonitor monitor) {
		final DtdFileWriter writer = new DtdFileWriter(dtd);
		// True creates the file from torqueDtd. False saves or renames it, then refreshes the
		// collection when the DTD belongs to an EclipseDatabase.
		if (direction) {
			if (!writer.saveFromPath(monitor, torqueDtd)) {
				throw new DatabaseException();
			}
		} else {
			if (!writer.saveWithPath(monitor, torqueDtd)) {
				throw new DatabaseException();
			}
			if (dtd.getParent() instanceof EclipseDatabase) {
				CollectionUtil.refresh(dtd);
			}
		}
		return writer.getFile();
	}
}
