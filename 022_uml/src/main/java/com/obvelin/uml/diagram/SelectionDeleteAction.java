package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.model.IModelObject;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Deletes the selected objects. When any of them carries a model object, the
 * model element is removed as well, and the user is asked to confirm if that
 * removal cannot be undone.
 */
public final class SelectionDeleteAction extends WorkbenchPartSelectionAction {
	/**
	 * Uses the workbench's standard delete id, so the action answers the global Delete command.
	 */
	public static final String DELETE_ID = ActionFactory.DELETE.getId();

	public SelectionDeleteAction(IEditorPart part) {
		super(part);
	}

	@Override
	public void init() {
		super.init();
		setText(Messages.getMessage(44));
		setToolTipText(Messages.getMessage(45));
		setId(DELETE_ID);
		// Stays disabled until calculateEnabled finds a deletable selection.
		setEnabled(false);
	}

	/**
	 * Creates the action with a custom label.
	 * 
	 * @param part
	 *            editor to operate upon.
	 * @param label
	 *            label to use for this action.
	 */
	public SelectionDeleteAction(IEditorPart part, String label) {

		super(part);
		setText(label);
	}

	/**
	 * Returns null for an empty selection or when the first item is not an EditPart; every item is
	 * then cast to EditPart. Parts that give no command for the delete request are skipped, so the
	 * compound may be empty.
	 */
	private Command createDeleteCommand(List objects, boolean modelObjectDeleted) {
		if (objects.isEmpty()) {
			return null;
		}
		if (!(objects.get(0) instanceof EditPart)) {
			return null;
		}

		GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);

		CompoundCommand deleteCmd = new CompoundCommand(Messages.getMessage(44));

		for (int i = 0; i < objects.size(); i++) {

			EditPart object = (EditPart) objects.get(i);

			Command mySubCmd = object.getCommand(deleteReq);

			if (mySubCmd != null) {
				markCommand(mySubCmd, modelObjectDeleted);
				deleteCmd.add(mySubCmd);
			}
		}

		return deleteCmd;
	}

	/**
	 * Walks nested compound commands and tells every BooleanStateHolder whether the model element
	 * is deleted too; other commands are left untouched.
	 */
	private void markCommand(Command cmd, boolean modelObjectDeleted) {
		if (cmd instanceof CompoundCommand) {
			for (Object compoundedCommand : ((CompoundCommand) cmd).getCommands()) {
				markCommand((Command) compoundedCommand, modelObjectDeleted);
			}
		} else if (cmd instanceof BooleanStateHolder) {
			((BooleanStateHolder) cmd).setActive(modelObjectDeleted);
		}
	}

	@Override
	public boolean calculateEnabled() {
		if (getDiagramPart().isEditable() == false) {
			return false;
		}
		List selected = getSelectedObjects();
		// Model deletion is on whenever any selected object carries a model object.
		boolean modelObjectDeleted = anyHasModel(selected);
		// Checked with the same model deletion flag that run uses.
		Command delCmd = createDeleteCommand(selected, modelObjectDeleted);
		if (delCmd == null) {
			return false;
		}
		return delCmd.canExecute();
	}

	public void run() {
		List selected = getSelectedObjects();
		boolean modelObjectDeleted = anyHasModel(selected);
		if (modelObjectDeleted) {
			// Confirmation is asked only when some model removal cannot be undone; declining
			// cancels the whole delete.
			if (!allRemovalUndoable(selected)) {
				if (!DeleteConfirmDialog.confirmDelete(UMLPlugin.getActiveShell(), Messages
						.getMessage(422), Messages
						.getMessage(492))) {
					return;
				}
			}
		}
		execute(createDeleteCommand(selected, modelObjectDeleted));
	}

	private static boolean anyHasModel(List selected) {
		for (Iterator i = selected.iterator(); i.hasNext();) {
			if (hasModel(i.next())) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasModel(Object object) {
		if (!(object instanceof IModelObject)) {
			return false;
		}

		IModelObject modelObject = (IModelObject) object;
		// Generalization parts count as model-backed even when getModelObject returns null.
		if (modelObject instanceof GeneralizationEditPart2) {
			return true;
		} else if (modelObject.getModelObject() != null) {
			return true;
		}
		return false;
	}

	private static boolean allRemovalUndoable(List selected) {
		for (Iterator i = selected.iterator(); i.hasNext();) {
			if (!isRemovalUndoable(i.next())) {
				return false;
			}
		}
		return true;
	}

	private static boolean isRemovalUndoable(Object object) {
		// Objects without a model never block the delete.
		if (!(object instanceof IModelObject)) {
			return true;
		}
		return ((IModelObject) object).isModelRemovalUndoable();
	}
}
