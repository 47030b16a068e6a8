/*
 * Pastes clipboard content into the database explorer: whole projects, database connection files,
 * workspace resources, or external file paths. updateSelection decides whether the action is
 * enabled by reading the clipboard's resources on the display thread and checking them against the
 * selected target. run reads the clipboard again, picks one copy path and falls back to file paths
 * when no resources are present. The shell and clipboard come from the caller and must not be
 * null; this class never disposes the clipboard.
 */
package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseExplorer;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.ConnectionCopyOperation;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.PasteResourcesRunnable;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.CopyProjectOperation;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.progress.IProgressService;

public class PasteAction extends SelectionListenerAction {
	/**
	 * Action id, built from the plugin id.
	 */
	public static final String pasteActionId = DatabasePlugin.DATABASE_PLUGIN_ID
			+ ".PasteAction";

	private Shell shell;

	private Clipboard clipboard;

	public PasteAction(Shell shell, Clipboard clipboard) {
		super(Messages2.getString(1987));
		// Both arguments are checked here because run and updateSelection use them without null
		// tests.
		Assert.isNotNull(shell);
		Assert.isNotNull(clipboard);
		this.shell = shell;
		this.clipboard = clipboard;
		setToolTipText(Messages2.getString(1988));

		setId(pasteActionId);
	}

	/**
	 * Returns the first selected resource. A file is replaced by its parent.
	 * A closed project yields null, which disables pasting.
	 */
	private IResource findTargetResource() {
		List resources = getSelectedResources();
		for (int i = 0; i < resources.size(); i++) {
			IResource resource = (IResource) resources.get(i);
			if (((resource instanceof IProject))
					&& (!((IProject) resource).isOpen())) {
				return null;
			}
			if (resource.getType() == IResource.FILE) {
				resource = resource.getParent();
			}
			if (resource != null) {
				return resource;
			}
		}
		return null;
	}

	/**
	 * True when at least one resource is linked; an empty array gives false.
	 */
	private boolean containsLinkedResource(IResource[] resources) {
		for (int i = 0; i < resources.length; i++) {
			if (resources[i].isLinked()) {
				return true;
			}
		}
		return false;
	}

	public void run() {
		ResourceTransfer resTransfer = ResourceTransfer.getInstance();
		// Null when the clipboard holds no resource transfer data.
		IResource[] resourceData = (IResource[]) this.clipboard
				.getContents(resTransfer);

		// Null for null or empty clipboard data; otherwise an array that may be empty when no file
		// has a connection extension.
		DatabaseConnection[] connections = extractConnections(resourceData);

		if ((resourceData != null) && (resourceData.length > 0)) {
			// Only the first resource's type is tested, and then every entry is cast to IProject
			// and copied as a project.
			if (resourceData[0].getType() == IResource.PROJECT) {
				for (int i = 0; i < resourceData.length; i++) {
					new CopyProjectOperation(this.shell)
							.copyProject((IProject) resourceData[i]);
				}
			} else if ((connections != null) && (connections.length > 0)) {
				// When any connection file is found, only the connections are pasted and other
				// clipboard resources are not copied.
				pasteConnections(this.shell, connections);
			} else {
				IContainer destination = getTargetContainer();
				new CopyFilesAndFoldersOperation(this.shell).copyResources(
						resourceData, destination);
			}
			DatabaseExplorer.refreshAllViews();
			return;
		}

		// Reached only when no workspace resources were on the clipboard; these are file-system
		// paths copied into the target container.
		FileTransfer fileTransfer = FileTransfer.getInstance();
		String[] fileData = (String[]) this.clipboard.getContents(fileTransfer);
		if (fileData != null) {
			IContainer destination = getTargetContainer();
			new CopyFilesAndFoldersOperation(this.shell).copyFiles(fileData,
					destination);
		}
		DatabaseExplorer.refreshAllViews();
	}

	/**
	 * Uses only the first selected resource: a file maps to its parent, anything else is cast to
	 * IContainer; at least one selected resource must exist.
	 */
	private IContainer getTargetContainer() {
		List resources = getSelectedResources();
		if (resources.get(0) instanceof IFile) {
			return ((IFile) resources.get(0)).getParent();
		}
		return (IContainer) resources.get(0);
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection)) {
			return false;
		}
		// A one-slot holder handed to the runnable run through syncExec, so it can return a value
		// from the display thread; the slot stays null unless the runnable sets it.
		final IResource[][] resourceData = new IResource[1][];
		this.shell.getDisplay().syncExec(
				new PasteResourcesRunnable(this, resourceData));

		// Chosen by the first entry only; the loop then requires every entry to be an open
		// project, so [open project, folder] disables the action.
		boolean onlyProjects = (resourceData[0] != null)
				&& (resourceData[0].length > 0)
				&& (resourceData[0][0].getType() == IResource.PROJECT);

		if (onlyProjects) {
			for (int i = 0; i < resourceData[0].length; i++) {
				if ((resourceData[0][i].getType() != IResource.PROJECT)
						|| (!((IProject) resourceData[0][i]).isOpen())) {
					return false;
				}
			}
			return true;
		}

		// Any selected element that is not a resource disables pasting.
		if (getSelectedNonResources().size() > 0) {
			return false;
		}
		IResource target = findTargetResource();
		if (target == null) {
			return false;
		}
		List sources = getSelectedResources();
		// With several selected resources, each must be a file and share the target as
		// parent.
		if (sources.size() > 1) {
			for (int i = 0; i < sources.size(); i++) {
				IResource source = (IResource) sources.get(i);
				if (source.getType() != IResource.FILE) {
					return false;
				}

				if (!target.equals(source.getParent())) {
					return false;
				}
			}
		}
		if (resourceData[0] != null) {
			// Linked resources may be pasted only into a project.
			if ((containsLinkedResource(resourceData[0]))
					&& (target.getType() != IResource.PROJECT)) {
				return false;
			}
			// A folder target cannot receive a copy of itself.
			if (target.getType() == IResource.FOLDER) {
				for (int i = 0; i < resourceData[0].length; i++) {
					if (target.equals(resourceData[0][i])) {
						return false;
					}
				}
				return true;
			}
			return true;
		}

		// No workspace resources on the clipboard: enabled only if the clipboard offers a type
		// that FileTransfer supports.
		TransferData[] transferrableTypes = this.clipboard.getAvailableTypes();
		FileTransfer fileTransfer = FileTransfer.getInstance();
		for (int i = 0; i < transferrableTypes.length; i++) {
			if (fileTransfer.isSupportedType(transferrableTypes[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the connections behind files whose name ends in the connection extension, alone or
	 * followed by the secondary extension; files without a connection found are dropped.
	 */
	private DatabaseConnection[] extractConnections(IResource[] resources) {
		if ((resources == null) || (resources.length == 0)) {
			return null;
		}
		List list = new ArrayList();
		DatabaseConnection[] connections = new DatabaseConnection[0];

		for (int i = 0; i < resources.length; i++) {
			if ((resources[i] instanceof IFile)) {
				IFile file = (IFile) resources[i];
				if ((file.getFullPath()
						.lastSegment()
						.endsWith("."
								+ DatabaseConnection.FILE_EXTENSION
								+ "."
								+ Database.SECONDARY_EXTENSION))
						|| (file.getFullPath()
								.lastSegment()
								.endsWith(
										"." + DatabaseConnection.FILE_EXTENSION))) {
					DatabaseConnection con = SqlConnectionVerifier
							.findConnection(file);
					if (con != null) {
						list.add(con);
					}
				}
			}
		}
		connections = new DatabaseConnection[list.size()];
		list.toArray(connections);
		return connections;
	}

	/**
	 * Copies the connections into the target container through the workbench progress service,
	 * with the workspace root as the scheduling rule; any Throwable is logged, not rethrown.
	 */
	private void pasteConnections(Shell shell, DatabaseConnection[] connections) {
		IContainer destFolder = getTargetContainer();

		ConnectionCopyOperation pasteOp = new ConnectionCopyOperation(this,
				connections, destFolder);

		try {
			IProgressService progressService = PlatformUI.getWorkbench()
					.getProgressService();

			progressService.runInUI(progressService, pasteOp, ResourcesPlugin
					.getWorkspace().getRoot());
		} catch (Throwable e) {
			DatabasePlugin.log(Messages2.getString(1351), e);
		}
	}

	/**
	 * Static accessor for the private clipboard field.
	 */
	public static Clipboard getClipboard(PasteAction action) {
		return action.clipboard;
	}
}
