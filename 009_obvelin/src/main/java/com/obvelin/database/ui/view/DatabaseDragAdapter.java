package com.obvelin.database.ui.view;

import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.uml.database.Messages;
import com.obvelin.uml.database.SqlConnectionVerifier;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.PluginTransferData;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;

public class DatabaseDragAdapter extends DragSourceAdapter {

	private static final String READ_ONLY_TITLE = Messages.getString(1971);

	private static final String READ_ONLY_MESSAGE = Messages.getString(1972);

	private ISelectionProvider selectionProvider;

	/** The current drag data type. */
	private TransferData dragDataType;

	/**
	 * Creates a new drag source listener for the given selection provider.
	 */
	public DatabaseDragAdapter(ISelectionProvider provider) {
		super();
		selectionProvider = provider;
	}

	/**
	 * Clears the local selection transfer; after a move the dragged resources
	 * are deleted, after a target move they are refreshed.
	 */
	public void dragFinished(DragSourceEvent event) {

		LocalSelectionTransfer.getInstance().setSelection(null);

		if (!event.doit) {
			return;
		}

		// Check for move operations
		if (event.detail == DND.DROP_MOVE) {

			// Did we drag a file?
			if (dragDataType != null
					&& FileTransfer.getInstance().isSupportedType(dragDataType)) {
				return;
			}
			// Cut has been performed so we have to remove the resources
			IResource resources[] = getResourcesOfType(IResource.FILE | IResource.FOLDER);
			Shell shell = ((DragSource) event.widget).getControl().getShell();

			if (resources == null || resources.length == 0) {
				return;
			}
			ReadOnlyStateChecker checker = new ReadOnlyStateChecker(shell,
					READ_ONLY_TITLE, READ_ONLY_MESSAGE);
			IResource checkedResources[] = checker
					.checkReadOnlyResources(resources);
			for (int i = 0; i < checkedResources.length; i++) {
				try {
					checkedResources[i].delete(IResource.FORCE | IResource.KEEP_HISTORY, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} else if (event.detail == DND.DROP_TARGET_MOVE) {
			IResource[] resources = getResourcesOfType(IResource.FILE | IResource.FOLDER);
			if (resources == null) {
				return;
			}
			// Outside refresh
			for (int i = 0; i < resources.length; i++) {
				try {
					resources[i].refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The workbench view implementation of this <code>DragSourceListener</code>
	 * method sets the drag data to the current selection if the current
	 * selection is of the appropriate type.
	 */
	public void dragSetData(DragSourceEvent event) {
		Object[] selectedObjects = getDraggableItems();
		// Nothing to drag if nothing is selected
		if (selectedObjects == null || selectedObjects.length == 0) {
			return;
		}
		this.dragDataType = event.dataType;

		if (LocalSelectionTransfer.getInstance().isSupportedType(
				event.dataType)) {
			ISelection localSelection = LocalSelectionTransfer.getInstance()
					.getSelection();
			event.data = localSelection;
		} else if (ResourceTransfer.getInstance()
				.isSupportedType(event.dataType)) {
			// No data is set for resource transfers
		} else if (FileTransfer.getInstance().isSupportedType(event.dataType)) {
			int length = selectedObjects.length;
			String[] names = new String[length];
			int validFileCount = 0;
			for (int i = 0; i < length; i++) {
				// Check if this file has a valid location
				IPath location = null;
				if (selectedObjects[i] instanceof IResource) {
					location = ((IResource) selectedObjects[i]).getLocation();
				} else if (selectedObjects[i] instanceof DatabaseConnection) {
					location = ((DatabaseConnection) selectedObjects[i]).getLocation();
				}
				if (location != null) {
					names[validFileCount++] = location.toOSString();
				}
			}
			if (validFileCount == 0) {
				return;
			}
			if (validFileCount < length) {
				String[] newNames = names;
				names = new String[validFileCount];
				for (int i = 0; i < validFileCount; i++) {
					names[i] = newNames[i];
				}
			}
			event.data = names;
		} else if (PluginTransfer.getInstance().isSupportedType(event.dataType)) {
			Object firstElement = ((IStructuredSelection) selectionProvider
					.getSelection()).getFirstElement();
			if (firstElement instanceof DatabaseConnection) {
				DatabaseConnection connection = (DatabaseConnection) firstElement;
				byte[] data = SqlConnectionVerifier.serializeConnection(connection);
				if (data != null) {
					event.data = new PluginTransferData(
							"com.obvelin.database.external.DatabaseConnectionDropAdapter", data);//$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * The workbench navigator implementation of this
	 * <code>DragSourceListener</code> method evaluates the selections and
	 * enables the transfer if the selection is of the appropriate type.
	 */
	public void dragStart(DragSourceEvent event) {
		dragDataType = null; // Clear all the previous drag data
		Control control = ((DragSource) event.widget).getControl();
		if (control != control.getDisplay().getFocusControl()) {
			event.doit = false;
			return;
		}
		Object[] selectedObjects = getDraggableItems();
		if (selectedObjects == null || selectedObjects.length == 0) {
			event.doit = false;
		} else {
			LocalSelectionTransfer.getInstance().setSelection(
					selectionProvider.getSelection());
			event.doit = true;
		}
	}

	private IResource[] getResourcesOfType(int type) {
		List selectedObjects = new ArrayList();
		IResource[] result = new IResource[0];
		ISelection selection = selectionProvider.getSelection();

		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IStructuredSelection selectionToBeFiltered = (IStructuredSelection) selection;
			if (selectionToBeFiltered == null) {
				return null;
			}
			Iterator iterator = selectionToBeFiltered.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				if (item instanceof IResource) {
					IResource resource = (IResource) item;
					// Keep only resources of the requested types
					if ((resource.getType() & type) == resource.getType()) {
						selectedObjects.add(resource);
					}
				}
			}
			// Convert into single array of resources
			result = new IResource[selectedObjects.size()];
			selectedObjects.toArray(result);
		} else {
			return null;
		}

		return result;
	}

	private Object[] getDraggableItems() {
		List selectedObjects = new ArrayList();
		Object[] result = new Object[0];
		ISelection selection = selectionProvider.getSelection();

		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IStructuredSelection selectionToBeFiltered = (IStructuredSelection) selection;
			if (selectionToBeFiltered == null) {
				return null;
			}
			Iterator iterator = selectionToBeFiltered.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				if (item instanceof IResource) {
					IResource resource = (IResource) item;
					// Keep only files and folders
					if ((resource.getType() & (IResource.FILE | IResource.FOLDER)) == resource
							.getType()) {
						selectedObjects.add(resource);
					}
				} else if (item instanceof DatabaseConnection
						|| item instanceof DatabaseAggregate) {
					if (item instanceof DatabaseConnection) {
						DatabaseConnection connection = (DatabaseConnection) item;
						if (connection.getFile() != null) {
							selectedObjects.add(item);
						} else {
							try {
								File file = new File(connection.getLocation()
										.toOSString());
								selectedObjects.add(item);
							} catch (Exception e) {
								selectedObjects.add(item);
								e.printStackTrace();
							}
						}
					} else {
						selectedObjects.add(item);
					}
				}
			}
			// Convert into single array of draggable items
			result = new Object[selectedObjects.size()];
			selectedObjects.toArray(result);
		} else {
			return null;
		}

		return result;
	}
}
