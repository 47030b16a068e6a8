/*
 * Copy action that is enabled only for a selection of sibling graphical parts that are not diagram
 * parts; run places that list in the clipboard owner. calculateEnabled recomputes and caches the
 * selection, and getCopyableSelection and run reuse the cache until the next recalculation.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CopyAction extends EnableOnChangeAction {

	/**
	 * Last computed selection; null means not yet computed, and dispose sets it to the empty list.
	 */
	private List cachedSelection;
	
	public CopyAction(IEditorPart part, ChangeNotifyingClipboard listener) {
		super(part, listener);
	}

	public void init() {
		super.init();
		setText(Messages.getMessage(830));
		setToolTipText(Messages.getMessage(830));
		setId(ActionFactory.COPY.getId());
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setDisabledImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		setActionDefinitionId(ActionFactory.COPY.getId());
		setEnabled(false);
	}

	public boolean calculateEnabled() {
		// Reset the cache so the selection is computed again.
		cachedSelection = null;
		cachedSelection = getCopyableSelection();
		return !cachedSelection.isEmpty();
	}

	public List getCopyableSelection() {
		if (cachedSelection != null) {
			return cachedSelection;
		}
		List selection = new ArrayList();
		for (EditPart part : (List<EditPart>) getSelectedObjects()) {
			// Diagram parts are never copied.
			if (!(part instanceof AbstractDiagramEditPart)) {
				selection.add(part);
			}
		}
		if (selection.isEmpty()) {
			return Collections.EMPTY_LIST;
		}

		// Only the first element's type is checked here.
		if (!(selection.get(0) instanceof GraphicalEditPart)) {
			return Collections.EMPTY_LIST;
		}

		// Parts with a selected ancestor are dropped, so a subtree is copied only through its top
		// part.
		selection = ToolUtilities.getSelectionWithoutDependants(selection);
		// Make sure that selected items are all with the same parent EditPart
		EditPart parent = ((EditPart) selection.get(0)).getParent();
		for (int i = 1; i < selection.size(); i++) {
			if (((EditPart) selection.get(i)).getParent() != parent) {
				return Collections.EMPTY_LIST;
			}
		}
		return selection;
	}

	public void dispose() {
		cachedSelection = Collections.EMPTY_LIST;
		super.dispose();
	}

	public void run() {
		// The whole list is stored as one clipboard element.
		getOwner().setContents(new Object[] { getCopyableSelection() });
	}
}
