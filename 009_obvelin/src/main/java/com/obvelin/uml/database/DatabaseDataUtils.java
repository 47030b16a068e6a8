/*
 * Finds, creates and deletes the database data entries that belong to workspace files. A lookup
 * first asks the connection that DatabaseBookmarks registers for the file's path. If that finds
 * nothing, it walks the project tree depth-first, opening each connection file it meets and asking
 * it for data at the file's location. Creation delegates to DatabaseDataWriter and turns a false
 * result into a DatabaseException. Deletion removes the entry from its connection and rewrites the
 * connection file through SqlConnectionVerifier. Editors on the deleted path are closed when there
 * is nothing to remove and after a successful rewrite.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseData;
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

public class DatabaseDataUtils {

	/**
	 * Returns null for a null file, and returns the file itself when it already is a DatabaseData.
	 * Otherwise the bookmarked connection is tried first. Any Throwable from that step is logged
	 * and the project search follows, so a failing bookmark does not end the lookup. The result is
	 * null when neither step finds data.
	 */
	public static DatabaseData findDatabaseData(IFile file) {
		// validation
		if (file == null) {
			// nothing to do
			return null;
		}
		if (file instanceof DatabaseData) {
			return (DatabaseData) file;
		}

		// first ask the connection registered for this path
		try {
			DatabaseConnection connection = DatabaseBookmarks
					.getInstance().getConnection(file.getFullPath());
			if (connection != null) {
				DatabaseData data = connection.findDataByLocation(file
						.getLocation());
				if (data != null) {
					if (DatabasePlugin.getPlugin().isInfoEnabled()) {
						DatabasePlugin.info(Messages4
								.getMessage(1007)
								+ " "
								+ Messages4.getMessage(976)
								+ " "
								+ Messages4.getMessage(1010)
								+ " "
								+ file.getFullPath());
					}
					return data;
				}
			}
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4
					.getMessage(1008)
					+ " " + file.getFullPath(), e);
		}

		// otherwise search the connection files of the project
		if (DatabasePlugin.getPlugin().isDebugEnabled()) {
			DatabasePlugin.debug(Messages4
					.getMessage(1522)
					+ " "
					+ file.getProject().getName());
		}

		// the Java output folder is skipped while searching
		IPath outputLocation = null;
		// When the output location cannot be read, outputLocation stays null and
		// findDatabaseDataIn enters every folder.
		IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		if (javaModel != null) {
			IJavaProject javaProject = javaModel.getJavaProject(file.getProject()
					.getName());
			if (javaProject != null) {
				try {
					outputLocation = javaProject.getOutputLocation();
				} catch (JavaModelException exc) {
					// no output location, search all folders
				}
			}
		}

		// If listing the project's members fails, the error is logged and members stays null, so
		// the method returns null without searching.
		IResource[] members = null;
		try {
			members = file.getProject().members();
		} catch (CoreException exc) {
			DatabasePlugin.log(Messages4
					.getMessage(1009), exc);
		}
		if (members != null) {
			DatabaseData data = findDatabaseDataIn(file, members, outputLocation);
			// found?
			if (data != null) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Searches depth-first in member order. A folder is searched fully before its next sibling is
	 * looked at, so the first connection file that knows the file's location wins. A folder whose
	 * full path equals outputLocation is not entered, which also hides everything below it. A
	 * folder whose members cannot be listed is logged and skipped. Returns null when nothing
	 * matches or members is empty.
	 */
	public static DatabaseData findDatabaseDataIn(IFile file,
			IResource[] members, IPath outputLocation) {
		for (int i = 0; i < members.length; i++) {
			if (members[i].getType() == IResource.FILE) {
				// A connection file is recognized by its OS path string ending in FILE_EXTENSION,
				// or in FILE_EXTENSION followed by SECONDARY_EXTENSION. String.endsWith makes this
				// test case-sensitive.
				if (members[i].getLocation().toOSString().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION + "."
								+ Database.SECONDARY_EXTENSION)
						|| members[i].getLocation().toOSString().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION)) {
					// check this connection file
					DatabaseConnection connection = SqlConnectionVerifier
							.findConnection(members[i]);
					if (connection != null) {
						DatabaseData data = connection
								.findDataByLocation(file.getLocation());
						if (data != null) {
							// A hit found by scanning fires a change notification for the data's
							// path and connection before returning. A hit through the bookmarked
							// connection does not.
							Messages4.notifyChanged(
									data.getPath(), data.getConnection());
							return data;
						}
					}
				}
			} else {
				if (members[i] instanceof IContainer) {
					if (outputLocation == null
							|| !outputLocation.equals(members[i].getFullPath())) {
						IResource[] recursiveMembers = null;
						try {
							recursiveMembers = ((IContainer) members[i])
									.members();
						} catch (CoreException exc) {
							DatabasePlugin.log(Messages4
									.getMessage(1009), exc);
						}
						if (recursiveMembers != null) {
							DatabaseData data = findDatabaseDataIn(file, recursiveMembers,
									outputLocation);
							// found?
							if (data != null) {
								return data;
							}
						}
					} // ignore the output directory
				}
			}
		}
		return null;
	}

	/**
	 * Writes the data file from the given DTD. A false result from writeWithDtd becomes a
	 * DatabaseException with no cause attached; writeWithDtd has already shown or logged the
	 * problem unless it was interrupted.
	 */
	public static IFile createFileWithDtd(DatabaseDTD dtd,
			DatabaseData data, IProgressMonitor monitor) {
		DatabaseDataWriter writer = new DatabaseDataWriter(
				data);
		if (!writer.writeWithDtd(dtd, monitor)) {
			throw new DatabaseException();
		}
		return writer.getResultFile();
	}

	/**
	 * Throws DatabaseException when write returns false. Root is registered with CollectionUtil
	 * only after a successful write, and only when its parent is an EclipseDatabase.
	 */
	public static IFile createFile(DatabaseData root,
			IProgressMonitor monitor) {
		DatabaseDataWriter writer = new DatabaseDataWriter(root);
		if (!writer.write(monitor)) {
			throw new DatabaseException();
		}
		if (root.getParent() instanceof EclipseDatabase) {
			CollectionUtil.register(root);
		}
		return writer.getResultFile();
	}

	/**
	 * Same as the three-argument form with no list of deleted folders, so the folder check is
	 * skipped.
	 */
	public static void deleteDatabase(IPath oldFile, IProgressMonitor monitor) {
		deleteDatabase(oldFile, null, monitor);
	}

	/**
	 * Removes the data entry at oldFile from its connection and rewrites the connection file.
	 * deletedFolders holds folder paths already removed. When oldFile's connection folder is among
	 * them, the connection is left alone and only editors are closed. A DatabaseException while
	 * fetching the connection is logged and ends the method without closing editors.
	 */
	public static void deleteDatabase(IPath oldFile, List deletedFolders,
			IProgressMonitor monitor) {
		IPath targetFolder = DatabaseBookmarks.getInstance().getConnectionFolder(
				oldFile);
		if (targetFolder == null) {
			Messages4.closeEditorsFor(oldFile);
			return;
		}

		// parent folder already deleted?
		if (deletedFolders != null && deletedFolders.contains(targetFolder)) {
			Messages4.closeEditorsFor(oldFile);
			return;
		}

		DatabaseConnection connection = null;
		try {
			connection = DatabaseBookmarks
					.getInstance().getConnection(oldFile);
			if (connection == null) {
				Messages4.closeEditorsFor(oldFile);
				return;
			}
		} catch (DatabaseException exc) {
			DatabasePlugin
					.log(exc);
			return;
		}
		// The entry is matched by workspace path here, whereas the lookups above match by
		// file-system location.
		DatabaseData dummy = connection.findDataByPath(oldFile);
		if (dummy == null) {
			Messages4.closeEditorsFor(oldFile);
			return;
		}
		if (DatabasePlugin.getPlugin().isInfoEnabled()) {
			DatabasePlugin.info(Messages4
					.getMessage(794)
					+ " "
					+ connection.getPath().toString()
					+ " "
					+ Messages4.getMessage(619)
					+ " "
					+ Messages4.getMessage(976)
					+ " "
					+ oldFile.toString());
		}
		// The connection file is rewritten only when the child was actually removed. Editors on the
		// data's DTD are closed too. Rewrite failures are logged, not thrown.
		if (connection.removeChildren(dummy)) {
			try {
				SqlConnectionVerifier
						.createConnectionFile(connection, monitor);
				Messages4.closeEditorsFor(oldFile);
				if (dummy.hasDtd() && dummy.getDtd().getPath() != null) {
					Messages4.closeEditorsFor(dummy.getDtd().getPath());
				}
			} catch (Throwable exc) {
				DatabasePlugin
						.log(
								Messages4
										.getMessage(1002)
										+ " "
										+ Messages4
												.getMessage(794),
								exc);
			}
		}
	}

}
