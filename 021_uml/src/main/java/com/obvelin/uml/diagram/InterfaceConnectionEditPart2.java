package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceConnectionEditPart2 extends AbstractActionContributor {

	/**
	 * The reparent entry goes after "group-tools", enabled only when the model allows reparenting,
	 * before the inherited entries are added.
	 */
	public void buildContextMenu(IMenuManager menu) {
		Action action = createInterfaceAction();
		if (action != null) {
			InterfaceConnectionEditModel editModel = (InterfaceConnectionEditModel) getModel();
			action.setEnabled(editModel.canReparent());
			menu.insertAfter("group-tools", action);
		}
		super.buildContextMenu(menu);
	}

	public Action getNavigationAction() {
		return null;
	}

	/**
	 * Reparents the connection's source under its current parent and adds it to the target's
	 * model. The two are chained into one command, so they run and undo together.
	 */
	public Action createInterfaceAction() {
		Action action = new Action(Messages.getString(1284), null) {
			public void run() {
				WireConnection connectionEditPart = getEditorPart(InterfaceConnectionEditPart2.this);
				ReparentCommand command = new ReparentCommand();
				GraphicalEditPart source = (GraphicalEditPart) connectionEditPart.getSource();
				command.setChild(source);
				command.setParent((GraphicalEditPart) source.getParent());
				command.setLabel(Messages.getString(1284));
				AddElementCommand command2 = new AddElementCommand();
				command2.setModels(source.getModel(), connectionEditPart.getTarget().getModel());
				executeCommand(command.chain(command2));
				// Refreshes so the part reflects the changed model.
				refresh();

			}
		};
		action.setHoverImageDescriptor(ImageRegistry.reparentHoverImage);
		return action;
	}

	public static WireConnection getEditorPart(InterfaceConnectionEditPart2 EditPart) {
		return EditPart.getEditPart();
	}
}
