/*
 * Deletes, finds and saves database diagrams registered in connection files. A lookup asks the
 * bookmarked connection first, then searches the project tree depth-first while skipping the Java
 * output folder. Deletion removes the entry and rewrites the connection file. Saving either
 * rebuilds the diagram file from a fresh edit model or moves the file to its new path through
 * DatabaseDiagramWriter. Both saving paths signal failure with DatabaseException.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;

import java.io.IOException;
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

public class DatabaseDiagramUtils {

	/**
	 * Same as the three-argument form with no list of deleted folders.
	 */
	public static void deleteDiagram(IPath oldFile, IProgressMonitor monitor) {
		deleteDiagram(oldFile, null, monitor);
	}

	/**
	 * Removes the diagram entry at oldFile from its connection and rewrites the connection file.
	 * Only the editors on oldFile are closed in four cases: there is no connection folder, the
	 * folder is in deletedFolders, no connection is registered, or no entry matches. A
	 * DatabaseException while fetching the connection is logged and ends the method with editors
	 * left open.
	 */
	public static void deleteDiagram(IPath oldFile, List deletedFolders,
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
		DatabaseDiagram dummy = connection.findDiagramByPath(oldFile);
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
					+ Messages4.getMessage(1005)
					+ " "
					+ oldFile.toString());
		}
		// The connection file is rewritten, and editors closed, only when an entry was removed. A
		// rewrite failure is logged and leaves the editors open.
		if (connection.removeChildren(dummy)) {
			try {
				SqlConnectionVerifier
						.createConnectionFile(connection, monitor);
				Messages4.closeEditorsFor(oldFile);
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

	/**
	 * Returns null for null, and returns the resource itself when it already is a DatabaseDiagram.
	 * The bookmarked connection is asked by workspace path for a diagram at the resource's
	 * location. Any Throwable there is logged and the project search runs instead. Null means
	 * neither step found a diagram.
	 */
	public static DatabaseDiagram findDiagram(IResource resource) {
		// validation
		if (resource == null) {
			// nothing to do
			return null;
		}

		if (resource instanceof DatabaseDiagram) {
			return (DatabaseDiagram) resource;
		}

		// first ask the connection registered for this path
		try {
			DatabaseConnection connection = DatabaseBookmarks
					.getInstance().getConnection(resource.getFullPath());
			if (connection != null) {
				DatabaseDiagram diagram = connection
						.findDiagramByLocation(resource.getLocation());
				if (diagram != null) {
					if (DatabasePlugin.getPlugin().isInfoEnabled()) {
						DatabasePlugin.info(Messages4.getMessage(1007)
								+ " " + Messages4.getMessage(1005) + " "
								+ Messages4.getMessage(1010) + " "
								+ resource.getFullPath());
					}
					return diagram;
				}
			}
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getMessage(1008) + " "
					+ resource.getFullPath(), e);
		}

		// otherwise search the connection files of the project
		if (DatabasePlugin.getPlugin().isDebugEnabled()) {
			DatabasePlugin
					.debug(Messages4.getMessage(1522) + " "
							+ resource.getProject().getName());
		}

		// the Java output folder is skipped while searching
		IPath outputLocation = null;
		// When the output location cannot be read, outputLocation stays null and no folder is
		// skipped.
		IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		if (javaModel != null) {
			IJavaProject javaProject = javaModel.getJavaProject(resource.getProject()
					.getName());
			if (javaProject != null) {
				try {
					outputLocation = javaProject.getOutputLocation();
				} catch (JavaModelException exc) {
					// no output location, search all folders
				}
			}
		}

		// A failure to list the project's members is logged and leaves members null, so null is
		// returned.
		IResource[] members = null;
		try {
			members = resource.getProject().members();
		} catch (CoreException exc) {
			DatabasePlugin.log(Messages4.getMessage(1009), exc);
		}
		if (members != null) {
			DatabaseDiagram diagram = findDiagramIn(resource, members,
					outputLocation);
			// found?
			if (diagram != null) {
				return diagram;
			}
		}
		return null;
	}

	/**
	 * Searches members depth-first in order, opening each connection file found and asking it for
	 * a diagram at the resource's location. The first match wins and triggers a change
	 * notification. The folder equal to outputLocation, and everything beneath it, is skipped. A
	 * folder whose members cannot be listed is logged and passed over.
	 */
	public static DatabaseDiagram findDiagramIn(IResource resource,
			IResource[] members, IPath outputLocation) {
		for (int i = 0; i < members.length; i++) {
			if (members[i].getType() == IResource.FILE) {
				// The suffix test runs on the OS path string. It accepts FILE_EXTENSION alone and
				// FILE_EXTENSION followed by SECONDARY_EXTENSION.
				if (members[i].getLocation().toOSString().endsWith(
						"." + DatabaseConnection.FILE_EXTENSION + "."
								+ Database.SECONDARY_EXTENSION)
						|| members[i].getLocation().toOSString().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION)) {
					// check this connection file
					DatabaseConnection connection = SqlConnectionVerifier
							.findConnection(members[i]);
					if (connection != null) {
						DatabaseDiagram diagram = connection
								.findDiagramByLocation(resource.getLocation());
						if (diagram != null) {
							Messages4.notifyChanged(
									diagram.getPath(),
									diagram.getConnection());
							return diagram;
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
							DatabaseDiagram diagram = findDiagramIn(resource,
									recursiveMembers, outputLocation);
							// found?
							if (diagram != null) {
								return diagram;
							}
						}
					} // ignore the output directory
				}
			}
		}
		return null;
	}

	/**
	 * With modify set, the diagram file is regenerated from a new edit model built with new
	 * database options, then saved. Otherwise the file is only moved from its previous path to its
	 * current one. Either failure surfaces as a DatabaseException.
	 */
	public static void saveDiagram(DatabaseDiagram dgm, boolean modify,
			IProgressMonitor monitor) {
		if (modify) {
			// lazily initialize the diagram contribution
			if (EditorRegistry.findEditor("db", "j") == null) {
				EditorRegistry.registerEditor(new DatabaseEditorContribution());
			}
			EditContext context = EditorRegistry
					.findEditor("db", "j");
			IFile file = dgm.getFile();
			EditModelFactory2 factory = context
					.getEditModelFactory();
			DatabaseDiagramOptions options = DiagramOptionsFactory
					.newDatabaseOptions();
			DatabaseDiagramEditModel model = factory
					.createDatabaseDiagram(file.getProject(), options);
			factory.createDiagramFile(model, new DiagramEditListener(model, null, file
					.getProject(), context), file, options, null);
			// The model is marked dirty before saveDiagram writes it to the same file. An
			// IOException from the save is wrapped in a DatabaseException.
			factory.setDiagramDirty(model, true);
			try {
				factory.saveDiagram(model, file, null);
			} catch (IOException exc) {
				throw new DatabaseException(exc);
			}
			Messages4.notifyChanged(dgm.getPath(),
					dgm.getConnection());
		} else {
			// A false result from moveDiagram becomes a DatabaseException; moveDiagram has already
			// logged and shown it unless interrupted. Only a moved diagram whose parent is an
			// EclipseDatabase is registered with CollectionUtil.
			if (!(new DatabaseDiagramWriter()).moveDiagram(dgm, monitor)) {
				throw new DatabaseException();
			}
			if (dgm.getParent() instanceof EclipseDatabase) {
				CollectionUtil.register(dgm);
			}
		}
	}

}
