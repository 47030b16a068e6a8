/*
 * A workbench action that hides the selected diagram elements by asking each selected EditPart for
 * a command under a REQ_DELETE group request and running them together as one compound command.
 * The action is enabled only when the diagram part is editable and the command built from the
 * current selection can execute. run rebuilds the command from the selection at that moment, not
 * from the one used to enable the action.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.model.IModelObject;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public final class HideElementAction extends WorkbenchPartSelectionAction {

	/**
	 * The id that init assigns to this action.
	 */
	public static final String ITEM_HIDE_ID = "item-hide";

	public HideElementAction(IEditorPart editor) {
		super(editor);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(490));
		setToolTipText(Messages.getMessage(491));
		setId(HideElementAction.ITEM_HIDE_ID);
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
		// Starts disabled; calculateEnabled decides afterwards.
		setEnabled(false);
	}

	/**
	 * Uses the given string as the action text.
	 */
	public HideElementAction(IEditorPart part, String method) {
		super(part);
		setText(method);
	}

	/**
	 * Returns a compound command that deletes the given list of EditParts,
	 * or <code>null</code> if the list is empty or does not hold EditParts.
	 * 
	 * @param parts
	 *            List of EditParts to delete.
	 * @return Command to delete all the EditParts in the list.
	 */
	public static Command createDeleteCommand(List parts) {
		if (parts.isEmpty())
			return null;
		// Only the first element's type is checked; every element, the first included, is cast to
		// EditPart in the loop.
		if (!(parts.get(0) instanceof EditPart))
			return null;

		// The same request object is passed to every part.
		GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);
		CompoundCommand deleteCmds = new CompoundCommand(Messages
				.getMessage(487));
		for (int i = 0; i < parts.size(); i++) {
			EditPart child = (EditPart) parts.get(i);
			Command deleteCmd = child.getCommand(deleteReq);
			// Parts that return no command are skipped, so this can return a compound command that
			// holds nothing but is not null.
			if (deleteCmd != null)
				deleteCmds.add(deleteCmd);
		}
		return deleteCmds;
	}

	@Override
	public boolean calculateEnabled() {
		if (!getDiagramPart().isEditable())
			return false;
		// A null command, from an empty selection or a selection whose first element is not an
		// EditPart, disables the action.
		Command cmd = createDeleteCommand(getSelectedObjects());
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	public void run() {
		execute(createDeleteCommand(getSelectedObjects()));
	}

	/**
	 * Returns true when no IModelObject in the list has a model object; other entries are ignored,
	 * and an empty list gives true.
	 */
	private boolean noneBoundToModel(List parts) {
		Iterator objs = parts.iterator();
		while (objs.hasNext()) {
			Object obj = objs.next();
			if (obj instanceof IModelObject) {
				if (((IModelObject) obj).getModelObject() != null) {
					return false;
				}
			}
		}
		return true;
	}
}
