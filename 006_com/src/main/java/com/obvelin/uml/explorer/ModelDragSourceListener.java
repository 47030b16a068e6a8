/*
 * Supplies drag data for a selection provider's current selection in three transfer formats.
 * dragStart lets a drag begin only when the source control has focus and the selection holds at
 * least one node and at least one model node URI. It then stores the selection in the local
 * selection transfer. dragSetData later hands back that stored selection, or builds resource or
 * URI arrays, depending on the requested type. Each helper reads the provider's selection again.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * A drag source listener for explorer node selections.
 */
public class ModelDragSourceListener extends DragSourceAdapter {
	private ISelectionProvider selectionProvider;

	public ModelDragSourceListener(ISelectionProvider selectionProvider) {
		super();
		this.selectionProvider = selectionProvider;
	}

	/**
	 * See which format is requested and then take appropriate action.
	 */
	public void dragSetData(DragSourceEvent event) {
		// The branches are tried in order, so a type matching the local selection transfer is
		// served before resource or model object transfers. When none match, event.data is left
		// unset.
		if (LocalSelectionTransfer.getInstance().isSupportedType(event.dataType)) {

			Object[] nodes = selectedNodes(Node.class);
			// nothing to return
			if (nodes == null || nodes.length == 0) {
				return;
			}

			// Hands over the selection stored by dragStart, not the node array just computed,
			// which serves only as an emptiness check.
			event.data = LocalSelectionTransfer.getInstance().getSelection();
			return;

		} else if (ResourceTransfer.getInstance().isSupportedType(event.dataType)) {

			IResource[] resources = selectedResources();
			// nothing to return
			if (resources == null || resources.length == 0) {
				return;
			}

			event.data = resources;
			return;
		} else if (ModelObjectTransfer.getInstance().isSupportedType(event.dataType)) {
			URI[] uris = selectedUris();
			// nothing to return
			if (uris == null || uris.length == 0) {
				return;
			}

			event.data = uris;
			return;
		}
	}

	/**
	 * Keeps the URI of each ModelNode in the selection and drops other elements. It returns null
	 * for a non-structured or empty selection, and an empty array when no ModelNode is selected.
	 */
	private URI[] selectedUris() {
		List uris = new ArrayList();
		ISelection selection = selectionProvider.getSelection();
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return null;
		}
		IStructuredSelection ssel = (IStructuredSelection) selection;
		if (ssel == null) {
			return null;
		}

		Iterator it = ssel.iterator();
		Object o;
		while (it.hasNext()) {
			o = it.next();
			if (o instanceof ModelNode) {
				uris.add(((ModelNode) o).getUri());
			}
		}
		URI[] dragData = new URI[uris.size()];
		uris.toArray(dragData);
		return dragData;
	}

	private IResource[] selectedResources() {
		List resources = new ArrayList();
		IResource[] dragData = new IResource[0];
		ISelection selection = selectionProvider.getSelection();
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return null;
		}
		IStructuredSelection ssel = (IStructuredSelection) selection;
		if (ssel == null) {
			return null;
		}

		Iterator it = ssel.iterator();
		Object o;
		while (it.hasNext()) {
			o = it.next();
			if (o instanceof ResourceNode) {
				resources.add(((ResourceNode) o).getResource());
			}
		}
		dragData = new IResource[resources.size()];
		resources.toArray(dragData);
		return dragData;
	}

	/**
	 * Only allows the drag when the control has focus and the selection
	 * contains nodes and model URIs.
	 */
	public void dragStart(DragSourceEvent event) {
		// The drag is refused unless its source control currently holds keyboard focus.
		Control control = ((DragSource) event.widget).getControl();
		Control focusControl = control.getDisplay().getFocusControl();
		if (control != focusControl) {
			event.doit = false;
			return;
		}

		Object[] nodes = selectedNodes(Node.class);
		if (nodes == null || nodes.length == 0) {
			event.doit = false;
			return;
		}
		// A selection of nodes with no ModelNode among them yields no URIs, so it cannot be
		// dragged.
		URI[] uris = selectedUris();
		if (uris == null || uris.length == 0) {
			event.doit = false;
			return;
		}

		// can be dragged
		LocalSelectionTransfer.getInstance().setSelection(
				selectionProvider.getSelection());
		event.doit = true;
	}

	/**
	 * Filters the selection with Class.isInstance, so subclasses of c are included. For example,
	 * with c as Node, a selection of one ProjectNode and one String yields a one-element array.
	 */
	private Object[] selectedNodes(Class c) {
		ISelection selection = selectionProvider.getSelection();
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return null;
		}
		IStructuredSelection ssel = (IStructuredSelection) selection;
		if (ssel == null) {
			return null;
		}

		List nodes = new ArrayList();
		Iterator it = ssel.iterator();
		Object o;
		while (it.hasNext()) {
			o = it.next();
			if (c.isInstance(o)) {
				nodes.add(o);
			}
		}
		Object[] toReturn = new Object[nodes.size()];
		nodes.toArray(toReturn);
		return toReturn;
	}
}
