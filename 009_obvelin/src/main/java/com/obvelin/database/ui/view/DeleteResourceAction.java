/*
 * Enables on, and carries out, deletion of the explorer's selection, which takes one of two paths.
 * A selection made only of database files with a workspace file is confirmed and handed to a
 * database-object delete job. A selection made only of resources is confirmed, with a project
 * dialog when all are projects, and handed to an undoable resource delete job. The choice about
 * project contents made in run is kept in deleteContent, which deleteResources reads later through
 * the action; the static accessors expose this and the explorer to the jobs.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.uml.database.DeleteDatabaseObjectsUIJob;
import com.obvelin.uml.database.DeleteProjectConfirmDialog;
import com.obvelin.uml.database.DeleteResourcesWithUndoJob;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;

/**
 * Deletes the explorer's selection: the workspace files of the selected database files, or the
 * selected resources (through the workbench's undoable delete operation).
 */
public class DeleteResourceAction extends SelectionListenerAction {

	/**
	 * The explorer whose site shell parents every confirmation dialog.
	 */
	private final DatabaseExplorer viewPart;

	/**
	 * Whether the contents of the selected projects are deleted too; asked when only projects
	 * are selected.
	 */
	private boolean deleteContent = false;

	/**
	 * Held for callers and returned as given; nothing in this class reads it.
	 */
	private String[] modelProviderIds;

	public DeleteResourceAction(DatabaseExplorer viewPart) {
		// The label and tooltip come from the workbench's own delete-resource messages.
		super(IDEWorkbenchMessages.DeleteResourceAction_text);
		setToolTipText(IDEWorkbenchMessages.DeleteResourceAction_toolTip);
		this.viewPart = viewPart;
	}

	/**
	 * True for a non-empty selection made only of database files that have a workspace file.
	 */
	public static boolean canDelete(Object[] elements) {
		if (elements == null || elements.length == 0) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			// A single element that is not a database, or a database with no workspace file,
			// disables the database path for the whole selection.
			if (!(elements[i] instanceof Database) || ((Database) elements[i]).getFile() == null) {
				return false;
			}
		}
		return true;
	}

	protected boolean updateSelection(IStructuredSelection selection) {
		// An empty selection never enables the action, even if the superclass accepts it.
		if (!super.updateSelection(selection) || selection.isEmpty()) {
			return false;
		}
		if (canDelete(selection.toArray())) {
			return true;
		}
		// Otherwise the action is enabled only when every selected element counts as a resource,
		// so a mix of resources and other objects stays disabled.
		return getSelectedNonResources().isEmpty();
	}

	public void run() {
		Object[] elements = getStructuredSelection().toArray();
		// The same check as updateSelection, repeated because the selection may have changed since
		// enablement was computed.
		if (canDelete(elements)) {
			if (!confirm(elements.length, ((DatabaseObject) elements[0]).getName())) {
				return;
			}
			DatabaseObject[] objects = new DatabaseObject[elements.length];
			// The copy checks each element's type at runtime; canDelete has already proved every
			// element is a Database, so it cannot fail here.
			System.arraycopy(elements, 0, objects, 0, elements.length);
			new DeleteDatabaseObjectsUIJob(this, IDEWorkbenchMessages.DeleteResourceAction_jobName, objects)
					.schedule();
			return;
		}
		List selected = getSelectedResources();
		IResource[] resources = (IResource[]) selected.toArray(new IResource[selected.size()]);
		// Nothing selected is a resource, so there is nothing to delete.
		if (resources.length == 0) {
			return;
		}
		if (containsOnlyProjects(resources)) {
			DeleteProjectConfirmDialog dialog = new DeleteProjectConfirmDialog(viewPart.getSite().getShell(),
					resources);
			if (dialog.open() != IDialogConstants.OK_ID) {
				return;
			}
			// Kept on the action so deleteResources, run later by the job, knows whether project
			// contents go too.
			deleteContent = dialog.isDeleteContents();
		} else {
			// Reset so a contents choice from an earlier project deletion does not carry over to
			// this one.
			deleteContent = false;
			if (!confirm(resources.length, resources[0].getName())) {
				return;
			}
		}
		Job job = new DeleteResourcesWithUndoJob(this, IDEWorkbenchMessages.DeleteResourceAction_jobName,
				resources);
		// Marks the job as started by the user, so the workbench may show its progress to them.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * Asks one yes or no question; false cancels the delete. One item is named, for example
	 * "Delete 'a.sql'?", while three items show only the count 3 in the plural message.
	 */
	private boolean confirm(int count, String name) {
		if (count == 1) {
			return MessageDialog.openQuestion(viewPart.getSite().getShell(),
					IDEWorkbenchMessages.DeleteResourceAction_title1,
					NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirm1, name));
		}
		return MessageDialog.openQuestion(viewPart.getSite().getShell(),
				IDEWorkbenchMessages.DeleteResourceAction_titleN,
				NLS.bind(IDEWorkbenchMessages.DeleteResourceAction_confirmN, new Integer(count)));
	}

	/**
	 * An empty array counts as only projects, but run returns before calling this with one.
	 */
	private boolean containsOnlyProjects(IResource[] resources) {
		for (int i = 0; i < resources.length; i++) {
			if (!(resources[i] instanceof IProject)) {
				return false;
			}
		}
		return true;
	}

	public String[] getModelProviderIds() {
		return modelProviderIds;
	}

	public void setModelProviderIds(String[] modelProviderIds) {
		this.modelProviderIds = modelProviderIds;
	}

	/**
	 * Deletes the workspace file of each database file. The explorer's resource listener then
	 * takes them out of their connections.
	 */
	public static void deleteObjects(DeleteResourceAction action, DatabaseObject[] objects,
			IProgressMonitor monitor) throws CoreException {
		for (int i = 0; i < objects.length; i++) {
			IFile file = ((Database) objects[i]).getFile();
			// Files with no workspace file or already gone are skipped rather than failing the
			// whole loop.
			if (file != null && file.exists()) {
				// Forces the delete even if the file is out of sync with the file system, and
				// keeps its local history.
				file.delete(true, true, monitor);
			}
		}
	}

	/**
	 * Deletes the resources at once, keeping their local history; project contents go only when
	 * the user chose so.
	 */
	public static void deleteResources(DeleteResourceAction action, IResource[] resources) {
		// For example, with deleteContent true the flags are KEEP_HISTORY |
		// ALWAYS_DELETE_PROJECT_CONTENT; with false, project folders stay on disk.
		int flags = IResource.KEEP_HISTORY
				| (action.deleteContent ? IResource.ALWAYS_DELETE_PROJECT_CONTENT
						: IResource.NEVER_DELETE_PROJECT_CONTENT);
		try {
			// All resources go in one workspace operation, without a progress monitor.
			ResourcesPlugin.getWorkspace().delete(resources, flags, null);
		} catch (CoreException e) {
			// A failure is only logged, so the caller is not told that the delete failed.
			DatabasePlugin.log(e);
		}
	}

	public static boolean isDeleteContent(DeleteResourceAction action) {
		return action.deleteContent;
	}

	public static boolean containsOnlyProjects(DeleteResourceAction action, IResource[] resources) {
		return action.containsOnlyProjects(resources);
	}

	public static DatabaseExplorer getViewPart(DeleteResourceAction action) {
		return action.viewPart;
	}
}
