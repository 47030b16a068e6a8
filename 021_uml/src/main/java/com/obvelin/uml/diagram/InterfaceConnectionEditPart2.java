/*
 * Context-menu contributor for interface connections. buildMenu inserts one action, enabled by the
 * model's isConnected2 flag, and getNavigationAction contributes none. Running the action takes
 * the wire connection's source part and builds a DetachChildCommand from that part and its parent.
 * It chains that with a CompoundEditModelCommand holding the source model and targeting the
 * connection target's model, executes the chain, then calls reset.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceConnectionEditPart2 extends DiagramContextMenu implements
		ElementSelectionListener {

	/**
	 * The reparent entry goes after "group-tools", enabled only while the model reports it is connected,
	 * before the inherited entries are added.
	 */
	public void buildMenu(IMenuManager menu) {
		Action action = createInterfaceAction();
		// The null check lets an override of createInterfaceAction leave the entry out.
		if (action != null) {
			InterfaceConnectionEditModel editModel = (InterfaceConnectionEditModel) getEditPartModel();
			action.setEnabled(editModel.isConnected2());
			menu.insertAfter("group-tools", action);
		}
		super.buildMenu(menu);
	}

	public Action getNavigationAction() {
		return null;
	}

	public Action createInterfaceAction() {
		Action action = new Action(Messages.getString(1284), null) {
			public void run() {
				// The edit part must be a WireConnection, or the cast in getEditorPart throws
				// ClassCastException.
				WireConnection connectionEditPart = getEditorPart(InterfaceConnectionEditPart2.this);
				DetachChildCommand command = new DetachChildCommand();
				GraphicalEditPart source = (GraphicalEditPart) connectionEditPart.getSource();
				command.setChildFromPart(source);
				command.setParentFromPart((GraphicalEditPart) source.getParent());
				command.setLabel(Messages.getString(1284));
				CompoundEditModelCommand command2 = new CompoundEditModelCommand();
				command2.addModel((GraphicalEditModel) source.getModel());
				command2.setTarget((GraphicalEditModel) connectionEditPart.getTarget().getModel());
				// Both commands go to executeCommand as one chained command.
				executeCommand(command.chain(command2));
				reset();

			}
		};
		action.setHoverImageDescriptor(DiagramImages.interfaceConnectionIconOn);
		return action;
	}

	public static WireConnection getEditorPart(InterfaceConnectionEditPart2 EditPart) {
		return (WireConnection) EditPart.getEditPart();
	}
}
