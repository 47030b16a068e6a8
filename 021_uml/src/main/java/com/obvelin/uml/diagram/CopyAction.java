/*
 * Copy action for the diagram editor. It is enabled only when the selection yields a non-empty
 * copyable list, and run puts that list on the clipboard as a one-element array. Because
 * getCopyableSelection returns the cached list, run copies what calculateEnabled last computed.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CopyAction extends ClipboardAction {

	private List cachedSelection;

	public CopyAction(IEditorPart editor, ChangeAwareClipboard clip) {
		super(editor, clip);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getString(830));
		setToolTipText(Messages.getString(830));
		setId(ActionFactory.COPY.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY"));//$NON-NLS-1$
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY_DISABLED"));//$NON-NLS-1$
		setActionDefinitionId(ActionFactory.COPY.getId());
		setEnabled(false);
	}

	@Override
	public boolean calculateEnabled() {
		// Clearing the cache first forces getCopyableSelection to recompute from the current
		// selection instead of returning the old result.
		cachedSelection = null;
		cachedSelection = getCopyableSelection();
		return !cachedSelection.isEmpty();
	}

	public List getCopyableSelection() {
		if (cachedSelection != null) {
			return cachedSelection;
		}
		// AbstractDiagramEditPart2 parts are dropped; if nothing remains or the first remaining
		// part is not graphical, the result is empty.
		List originalList = new ArrayList();
		List list = getSelectedObjects();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			EditPart part = (EditPart) iterator.next();
			if (!(part instanceof AbstractDiagramEditPart2)) {
				originalList.add(part);
			}
		}
		if (originalList.isEmpty() || originalList.get(0) instanceof GraphicalEditPart == false) {
			return Collections.EMPTY_LIST;
		}
		// Parts whose ancestor is also selected are removed, so selecting a node and its child
		// copies only the node.
		List<EditPart> parts = ToolUtilities.getSelectionWithoutDependants(originalList);
		// only parts sharing the same parent can be copied together
		EditPart parent = parts.get(0).getParent();
		for (int i = 1; i < parts.size(); i++) {
			EditPart part = parts.get(i);
			if (part.getParent() != parent) {
				return Collections.EMPTY_LIST;
			}
		}
		return parts;
	}

	public void dispose() {
		// An empty list rather than null makes later getCopyableSelection calls return empty
		// without reading the selection again.
		cachedSelection = Collections.EMPTY_LIST;
		super.dispose();
	}

	public void run() {
		getClipboard().setContents(new Object[] { getCopyableSelection() });
	}
}
