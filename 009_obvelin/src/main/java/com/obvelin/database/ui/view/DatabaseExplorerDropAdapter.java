package com.obvelin.database.ui.view;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.CopyFilesRunnable;
import com.obvelin.uml.database.ConnectionImportOperation;
import com.obvelin.uml.database.ConfirmOverwriteRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.MoveFilesAndFoldersOperation;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.part.PluginDropAdapter;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;

/**
 * Drop adapter for the explorer. Workspace resources are copied or moved, selected connections are
 * imported into the target container, and operating-system files are copied in. It also answers
 * overwrite queries and remembers Yes to all for the current drop.
 */
public class DatabaseExplorerDropAdapter extends PluginDropAdapter implements
		IOverwriteQuery {
	/**
	 * Whether we are going to overwriteAll.
	 */
	private boolean overwriteAll = false;
	/**
	 * Drop operation type by which to differentiate copy from move.
	 */
	private int dropOperation = DND.DROP_NONE;

	/**
	 * Constructor.
	 * 
	 * @param viewer
	 */
	public DatabaseExplorerDropAdapter(StructuredViewer viewer) {
		super(viewer);
	}

	/**
	 * Turns default file drops and connection drops into copies.
	 * 
	 * @param event
	 */
	public void dragEnter(DropTargetEvent event) {
		// File drops are only accepted as copies (see validateDrop), so the default operation
		// becomes a copy.
		if (FileTransfer.getInstance().isSupportedType(event.currentDataType)
				&& event.detail == DND.DROP_DEFAULT) {
			event.detail = DND.DROP_COPY;
		}
		// Connections are imported into the target, never moved.
		if (LocalSelectionTransfer.getInstance().isSupportedType(
				event.currentDataType)) {
			DatabaseConnection[] selection = getSelectedConnections();
			if (selection != null && selection.length > 0) {
				event.detail = DND.DROP_COPY;
			}
		}
		// Runs after the detail is adjusted so the superclass sees the final operation.
		super.dragEnter(event);
	}

	/**
	 * Creates a status that indicates an error.
	 * 
	 * @param message
	 *            a message
	 * @return a status
	 */
	private IStatus errorStatus(String message) {
		return createErrorStatus(message, null);
	}

	/**
	 * Creates a status that indicates an error based on an exception.
	 * 
	 * @param message
	 *            a message
	 * @param exception
	 *            an exception
	 * @return a status
	 */
	private IStatus createErrorStatus(String message, Throwable exception) {
		return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID,
				IStatus.OK, message, exception);
	}

	/**
	 * Return the <code>IContainer</code> where the receiver would like to drop.
	 * A drop before or after an element, or onto a file, goes to the parent.
	 * 
	 * @return the IContainer where the drop should happen
	 */
	private IContainer getContainer(IResource target) {
		// If it is a drop before or after the target return its parent for the
		// operation
		if (getFeedbackEnabled()
				&& (getCurrentLocation() == LOCATION_BEFORE || getCurrentLocation() == LOCATION_AFTER)) {
			// Before/after positions only count when feedback is enabled.
			return target.getParent();
		}
		// A drop onto a file goes into the file's folder. Any other resource is a container and is
		// used as is.
		if (target.getType() == IResource.FILE) {
			return target.getParent();
		}
		return (IContainer) target;
	}

	/**
	 * Return the Display to operate on.
	 * 
	 * @return Display
	 */
	private Display getDisplay() {
		return getViewer().getControl().getDisplay();
	}

	/**
	 * Returns the selected resources in the UI.
	 * 
	 * @return an array of selected resources
	 */
	private IResource[] getSelectedResources() {
		ArrayList selectedResources = new ArrayList();
		ISelection selection = LocalSelectionTransfer.getInstance()
				.getSelection();
		if (selection instanceof IStructuredSelection) {
			Iterator e = ((IStructuredSelection) selection).iterator();
			while (e.hasNext()) {
				Object next = e.next();
				// Elements that neither are nor adapt to IResource are skipped. The result is
				// never null and may be empty.
				if (next instanceof IResource) {
					selectedResources.add(next);
					continue;
				}
				if (next instanceof IAdaptable) {
					IResource resource = (IResource) ((IAdaptable) next)
							.getAdapter(IResource.class);
					if (resource != null) {
						selectedResources.add(resource);
						continue;
					}
				}
			}
		}
		IResource[] result = new IResource[selectedResources.size()];
		selectedResources.toArray(result);
		return result;
	}

	/**
	 * Returns the selected connections in the UI.
	 * 
	 * @return an array of selected connections
	 */
	private DatabaseConnection[] getSelectedConnections() {
		// Returns null when the selection is not structured or is empty. Otherwise returns an
		// array that may be empty.
		List list = new ArrayList();
		DatabaseConnection[] result = new DatabaseConnection[0];
		ISelection selection = LocalSelectionTransfer.getInstance()
				.getSelection();
		if (selection instanceof IStructuredSelection) {

			if (selection == null || selection.isEmpty())
				return null;
			else {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				if (structuredSelection == null)
					return null;
				Iterator iter = structuredSelection.iterator();
				while (iter.hasNext()) {
					Object obj = iter.next();
					if (obj instanceof DatabaseConnection) {
						list.add(obj);
					}
				}
				result = new DatabaseConnection[list.size()];
				list.toArray(result);
				return result;
			}
		}
		return null;
	}

	/**
	 * The shell of the explorer viewer's control.
	 * 
	 * @return Shell
	 */
	private Shell viewerShell() {
		return this.getViewer().getControl().getShell();
	}

	/**
	 * Answers an info status with the given message.
	 * 
	 * @param message
	 *            a message
	 * @return a status
	 */
	private IStatus infoStatus(String message) {
		return new Status(IStatus.INFO, DatabasePlugin.DATABASE_PLUGIN_ID,
				IStatus.OK, message, null);
	}

	/**
	 * Merges the given status into the given multi-status.
	 * 
	 * @param mstatus
	 *            the multi-status to merge to
	 * @param status
	 *            the status to merge in
	 */
	private void mergeStatus(MultiStatus mstatus, IStatus status) {
		// OK results are left out, so a MultiStatus with no children means validation passed.
		if (!status.isOK()) {
			mstatus.merge(status);
		}
	}

	/**
	 * Returns a status with code IStatus.OK.
	 * 
	 * @return a status
	 */
	private IStatus okStatus() {
		return new Status(IStatus.OK, DatabasePlugin.DATABASE_PLUGIN_ID,
				IStatus.OK, Messages2.getString(1964), null);
	}

	/**
	 * Opens an error dialog to display the given status.
	 * 
	 * @param status
	 *            the status to show
	 */
	private void showStatus(IStatus status) {
		if (status == null)
			return;
		String title = Messages2.getString(1957);
		// Both warning and error children are shown in the dialog.
		int style = IStatus.WARNING | IStatus.ERROR;
		if (!status.isMultiStatus()) {
			ErrorDialog.openError(viewerShell(), title, null, status, style);
			return;
		}
		// simplify a trivial MultiStatus (a common case)
		IStatus[] children = status.getChildren();
		// A single child is shown directly, with the parent message used as the title.
		if (children.length == 1) {
			ErrorDialog.openError(viewerShell(), status.getMessage(), null,
					children[0], style);
			return;
		}
		ErrorDialog.openError(viewerShell(), title, null, status, style);
	}

	/**
	 * Does the actual move or copy.
	 * 
	 * @param data
	 *            the dropped data
	 * @return boolean
	 */
	public boolean performDrop(Object data) {
		// Reset overwrite-all flag
		this.overwriteAll = false;
		// Check if the drop has a root element.
		if (getCurrentTarget() == null || data == null) {
			// Without a target or data, nothing is done.
			return false;
		}
		boolean result = false;
		IStatus status = null;
		IResource sources[] = null;
		DatabaseConnection connections[] = null;

		// The transfer types are checked in order: local selection, resource transfer, file
		// transfer, then the plugin transfer through super.
		TransferData currentTransfer = getCurrentTransfer();
		if (LocalSelectionTransfer.getInstance().isSupportedType(
				currentTransfer)) {
			// Both are read from the same selection. If any connections are present, they are
			// handled below and the resources are ignored.
			connections = this.getSelectedConnections();
			sources = this.getSelectedResources();
		} else if (ResourceTransfer.getInstance().isSupportedType(
				currentTransfer)) {
			sources = (IResource[]) data;
		} else if (FileTransfer.getInstance().isSupportedType(currentTransfer)) {
			status = importFiles(data);
			// Only file imports and plugin drops set the return value. For local and resource
			// drops it stays false, and the outcome is shown through showStatus.
			result = status.isOK();
		} else {
			result = super.performDrop(data);
		}

		// Copy the selected source connections.
		if (connections != null && connections.length > 0) {
			status = copyConnections(viewerShell(), connections);
		}
		// Move/copy the selected source IResources.
		else if (sources != null && sources.length > 0) {
			// Any operation other than DROP_COPY is treated as a move.
			if (this.getCurrentOperation() == DND.DROP_COPY) {
				status = copyResources(viewerShell(), sources);
			} else {
				status = moveResources(sources);
			}
		}
		showStatus(status);
		return result;
	}

	/**
	 * Import files from the operating system into the workbench.
	 * 
	 * @param data
	 *            a structure that contains name information.
	 * @return a status code indicating if the operation was successful
	 */
	private IStatus importFiles(Object data) {
		// The copy is queued with asyncExec, so the drop returns first. The returned status holds
		// validation problems only, not copy results.
		MultiStatus errorStatus = new MultiStatus(DatabasePlugin.DATABASE_PLUGIN_ID,
				IStatus.OK, Messages2.getString(1958), null);

		IStatus status = validateDropTarget(getCurrentTarget(),
				getCurrentTransfer());
		mergeStatus(errorStatus, status);

		IContainer target = getContainer((IResource) getCurrentTarget());

		String[] sourceNames = (String[]) data;
		Display.getCurrent().asyncExec(
				new CopyFilesRunnable(this, sourceNames, target));
		return errorStatus;
	}

	/**
	 * Copies the given resources to the current drop container.
	 * 
	 * @param shell
	 *            the shell
	 * @param resources
	 *            the resources to copy
	 * @return a status code indicating if the operation was successful
	 */
	private IStatus copyResources(Shell shell, IResource[] resources) {
		// As with import, the returned status holds validation problems only.
		MultiStatus errorStatus = new MultiStatus(DatabasePlugin.DATABASE_PLUGIN_ID,
				1, Messages2.getString(1959), null);
		IStatus status = validateDropTarget(getCurrentTarget(),
				getCurrentTransfer());
		mergeStatus(errorStatus, status);
		IContainer target = getContainer((IResource) getCurrentTarget());
		CopyFilesAndFoldersOperation d = new CopyFilesAndFoldersOperation(shell);
		d.copyResources(resources, target);

		return errorStatus;
	}

	/**
	 * Copies the given connections to the current drop container.
	 * 
	 * @param shell
	 *            the shell
	 * @param connections
	 *            the connections to copy
	 * @return a status code indicating if the operation was successful
	 */
	private IStatus copyConnections(Shell shell,
			DatabaseConnection[] connections) {
		MultiStatus errorStatus = new MultiStatus(DatabasePlugin.DATABASE_PLUGIN_ID,
				1, Messages2.getString(1959), null);
		IStatus status = validateDropTarget(getCurrentTarget(),
				getCurrentTransfer());
		mergeStatus(errorStatus, status);
		IContainer target = getContainer((IResource) getCurrentTarget());
		// Runs in the UI thread under the workspace root rule, which blocks other workspace
		// changes while the import runs. Failures are logged and do not appear in the returned
		// status.
		ConnectionImportOperation op = new ConnectionImportOperation(this,
				connections, target);
		try {
			IProgressService irc = PlatformUI.getWorkbench()
					.getProgressService();
			irc.runInUI(irc, op, ResourcesPlugin.getWorkspace().getRoot());
		} catch (Throwable t) {
			DatabasePlugin.log(Messages2.getString(1351), t);
		}

		return errorStatus;
	}

	/**
	 * Moves the given resources to the current drop container, skipping the
	 * read-only ones the user does not approve.
	 * 
	 * @param resources
	 *            the resources to move
	 * @return a status code indicating if the operation was successful
	 */
	private IStatus moveResources(IResource[] resources) {
		MultiStatus errorStatus = new MultiStatus(DatabasePlugin.DATABASE_PLUGIN_ID,
				1, Messages2.getString(1959), null);

		IStatus status = validateDropTarget(getCurrentTarget(),
				getCurrentTransfer());
		mergeStatus(errorStatus, status);

		IContainer target = getContainer((IResource) getCurrentTarget());

		// Check if any of the resources are read-only.
		ReadOnlyStateChecker checker = new ReadOnlyStateChecker(viewerShell(),
				Messages2.getString(1967), Messages2.getString(1968));
		// Only the approved resources are moved. The checker may ask the user about read-only
		// ones.
		IResource[] approved = checker.checkReadOnlyResources(resources);

		MoveFilesAndFoldersOperation op = new MoveFilesAndFoldersOperation(
				viewerShell());
		// On a MoveFilesAndFoldersOperation, copyResources performs the move.
		op.copyResources(approved, target);

		return errorStatus;
	}

	/**
	 * Indicates how the current file will be overwritten
	 * @param file
	 */
	public String queryOverwrite(String file) {
		// After Yes to all, later queries in the same drop answer ALL without asking. performDrop
		// resets the flag.
		if (overwriteAll) {
			return "ALL"; //$NON-NLS-1$
		}
		// CANCEL stays the answer if the runnable leaves the slot unchanged.
		final String[] result = new String[] { "CANCEL" }; //$NON-NLS-1$
		String msg = NLS.bind(Messages2.getString(1965), file);
		final String[] buttons = new String[] { IDialogConstants.YES_LABEL,
				IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.NO_LABEL,
				IDialogConstants.CANCEL_LABEL };
		Display d = getDisplay();
		// syncExec waits for the user's choice even when called off the UI thread. The array
		// carries the answer back.
		d.syncExec(new ConfirmOverwriteRunnable(this, msg, buttons, result));
		if (result[0] == "ALL") { //$NON-NLS-1$
			overwriteAll = true;
		}
		return result[0];
	}

	/**
	 * Validates the drop on the given target. File system drops are only
	 * accepted as copies.
	 * 
	 * @param target
	 *            the target
	 * @param operation
	 *            the drag operation
	 * @param transferType
	 *            the transfer type
	 * @return <code>true</code> if the operation is valid and
	 *         <code>false</code> if not
	 */
	public boolean validateDrop(Object target, int operation,
			TransferData transferType) {
		// Remember the last real operation.
		if (operation != DND.DROP_NONE) {
			// DROP_NONE calls keep the last real operation, which validateDropTarget also reads.
			dropOperation = operation;
		}
		// Operating-system files can only be copied in.
		if (FileTransfer.getInstance().isSupportedType(transferType)
				&& dropOperation != DND.DROP_COPY)
			return false;
		// Transfers the superclass accepts need no resource checks.
		if (super.validateDrop(target, operation, transferType))
			return true;
		IStatus status = validateDropTarget(target, transferType);
		return status.isOK();
	}

	/**
	 * Validates the given drop-target and determines whether the resources
	 * currently being dragged onto the target should go in there.
	 * 
	 * @param target
	 *            java.lang.Object
	 * @param transferType
	 *            org.eclipse.swt.dnd.TransferData
	 * @return a status
	 */
	private IStatus validateDropTarget(Object target, TransferData transferType) {
		// target must be an IResource
		if (!(target instanceof IResource))
			return infoStatus(Messages2.getString(1961));
		// target exists?
		IResource targetResource = (IResource) target;
		// A missing or closed target is an error. A non-resource target only yields an info
		// status.
		if (!targetResource.isAccessible())
			return errorStatus(Messages2.getString(1962));
		// A drop that would land in the workspace root itself is refused.
		IContainer dropTarget = getContainer(targetResource);
		// target must not be the workspace root
		if (dropTarget.getType() == IResource.ROOT)
			return errorStatus(Messages2.getString(1963));

		String errorMessage = null;
		// Validate the resource drop
		if (LocalSelectionTransfer.getInstance().isSupportedType(transferType)) {
			IResource[] sources = this.getSelectedResources();
			// A selection with no resources (for example only connections) has nothing to validate
			// here.
			if (sources.length == 0)
				return okStatus();
			CopyFilesAndFoldersOperation operation;
			// Validation uses the operation matching dropOperation, so move-specific checks apply
			// to moves.
			if (dropOperation == DND.DROP_COPY) {
				operation = new CopyFilesAndFoldersOperation(viewerShell());
			} else {
				operation = new MoveFilesAndFoldersOperation(viewerShell());
			}
			errorMessage = operation.validateDestination(dropTarget, sources);
		}
		// Validate the file system drop
		else if (FileTransfer.getInstance().isSupportedType(transferType)) {
			String[] sourceNames = (String[]) FileTransfer.getInstance()
					.nativeToJava(transferType);
			// A null conversion is treated as an empty file list.
			if (sourceNames == null)
				sourceNames = new String[0];
			CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(
					viewerShell());
			errorMessage = operation.validateImportDestination(dropTarget,
					sourceNames);
		}
		if (errorMessage != null)
			return errorStatus(errorMessage);
		return okStatus();
	}

	/**
	 * Static access to the private shell lookup for code outside this class.
	 */
	public static Shell viewerShellOf(DatabaseExplorerDropAdapter instance) {
		return instance.viewerShell();
	}
}
