/*
 * Refreshes database connection objects for what the user picked in the workbench: projects, a
 * container, or a single connection file. selectionChanged sorts the current selection into three
 * fields, and run then acts on the first one that holds something, in a fixed order: projects,
 * then container, then file. For projects, the user confirms the set in a list dialog over the
 * workspace root. The connections found under each chosen project are then handed to
 * SqlConnectionVerifier in one refresh call. setActivePart must be called before run, because each
 * refresh takes its shell from the stored part.
 */
package com.obvelin.database.ui.action;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseIndexAction;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseBookmarks;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.Messages4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class DatabaseIndexBookmarkDelegateAction {

	private IFile selectedFile;
	private IContainer selectedContainer;
	/**
	 * Projects taken from the selection, including the project behind each Java project. The field
	 * is rebuilt as a new list on every selection change, so after the first change it is empty
	 * rather than null.
	 */
	private List selectedProjects;

	/**
	 * Set by setActivePart. Each refresh path in run dereferences it for the site's shell.
	 */
	private IWorkbenchPart workbenchPart;

	/**
	 * The passed action is not kept, so the instance starts with no part and no selection.
	 */
	public DatabaseIndexBookmarkDelegateAction(DatabaseIndexAction action) {
		super();
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		workbenchPart = targetPart;
	}

	public void run(IAction action) {

		// Only one branch runs. A selection that mixes projects with a folder or file is handled
		// as projects only.
		if (selectedProjects != null && selectedProjects.size() > 0) {
			ListSelectionDialog dialog = new ListSelectionDialog(DatabasePlugin
					.getActiveWorkbenchShell(), ResourcesPlugin.getWorkspace()
					.getRoot(), new WorkbenchContentProvider(),
					new WorkbenchLabelProvider(), Messages4.getString(487));

			// The dialog lists the children of the workspace root with the selected projects
			// preselected, so the user may widen or narrow the set before confirming.
			dialog.setInitialElementSelections(selectedProjects);
			dialog.setTitle(Messages4.getString(486));
			int result = dialog.open();
			if (result == Window.OK) {
				Object[] selection = dialog.getResult();
				// A cancelled dialog, or an OK with nothing checked, ends run without refreshing
				// anything.
				if ((selection != null) && selection.length > 0) {
					// clear all bookmarks when every project is selected
					try {
						// The shared bookmark store is cleared only when the count of chosen
						// elements equals the count of workspace root members, for example 3
						// chosen out of 3. Any failure here, including from members(), is only
						// logged, and the refresh below still runs.
						if (selection.length == ResourcesPlugin.getWorkspace()
								.getRoot().members().length) {
							DatabaseBookmarks.getInstance().clear();
							if (DatabasePlugin.getPlugin().isInfoEnabled()) {
								DatabasePlugin
										.info(Messages4.getString(1027));
							}
						}
					} catch (Throwable e) {
						DatabasePlugin
								.log(Messages4.getString(1028), e);
					}
					List allDbcs = new ArrayList();
					for (int i = 0; i < selection.length; i++) {
						// Each chosen element is cast to IContainer. The connections of all of
						// them are merged into one list so that a single refresh call handles them
						// together.
						List dbcs = SqlConnectionVerifier.findConnections(
								(IContainer) selection[i]);
						if (dbcs != null && dbcs.size() > 0) {
							allDbcs.addAll(dbcs);
						}
					}
					// If no chosen project holds a connection, nothing is refreshed.
					if (allDbcs.size() > 0) {
						SqlConnectionVerifier.refreshObjects(allDbcs
								.toArray(), workbenchPart.getSite().getShell());
					}
				}
			}
		} else if (selectedContainer != null) {
			// A folder, package root or package fragment is refreshed through the connections
			// found under it, with no confirmation dialog.
			List dbcs = SqlConnectionVerifier
					.findConnections(selectedContainer);
			if (dbcs != null && dbcs.size() > 0) {
				SqlConnectionVerifier.refreshObjects(dbcs.toArray(),
						workbenchPart.getSite().getShell());
			}
		} else if (selectedFile != null
				&& (selectedFile
						.getFullPath()
						.lastSegment()
						.endsWith(
								"." + DatabaseConnection.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) //$NON-NLS-2$ //$NON-NLS-1$
						|| selectedFile.getFullPath().lastSegment().endsWith(
								"." + DatabaseConnection.FILE_EXTENSION))) { //$NON-NLS-1$
			// Reached only when the file name ends with '.' plus the connection extension, alone
			// or followed by '.' and the secondary extension. A file with any other name makes run
			// do nothing.
			DatabaseConnection dbc = SqlConnectionVerifier
					.findConnection(selectedFile);
			// A file that matches by name but has no connection is logged with its full path and
			// reported to the user, and run stops.
			if (dbc == null) {
				DatabasePlugin.log(Messages4.getString(325)
						+ " " + selectedFile.getFullPath()); //$NON-NLS-1$
				ResourceLocator.showMessage((Messages4.getString(329)),
						(Messages4.getString(325)));
				return;
			}
			SqlConnectionVerifier.refreshConnection(dbc, workbenchPart
					.getSite().getShell());
		}
	}

	/**
	 * All three fields are reset first, so nothing from an earlier selection survives into run.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		selectedFile = null;
		selectedContainer = null;
		selectedProjects = new ArrayList();
		if (selection instanceof IStructuredSelection) {
			if (((IStructuredSelection) selection).getFirstElement() != null) {
				// When several files or containers are selected, each overwrites the single field,
				// so the last one in iteration order is kept. Every project is kept.
				for (Iterator it = ((IStructuredSelection) selection)
						.iterator(); it.hasNext();) {
					Object element = it.next();
					if (element instanceof IProject) {
						selectedProjects.add((IProject) element);
					} else if (element instanceof IJavaProject) {
						selectedProjects.add(((IJavaProject) element)
								.getProject());
					} else if (element instanceof IPackageFragmentRoot
							&& ((IPackageFragmentRoot) element).getResource() instanceof IFolder) {
						selectedContainer = (IFolder) ((IPackageFragmentRoot) element)
								.getResource();
					} else if (element instanceof IPackageFragment
							&& ((IPackageFragment) element).getResource() instanceof IFolder) {
						selectedContainer = (IFolder) ((IPackageFragment) element)
								.getResource();
					} else if (element instanceof IFile) {
						selectedFile = (IFile) element;
					} else if (element instanceof IContainer) {
						selectedContainer = (IContainer) element;
					}
				}
			}
		}
	}
}
