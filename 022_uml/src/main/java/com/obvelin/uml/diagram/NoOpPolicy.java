/*
 * Context-menu handler for an interface connection that adds a break action, which removes the
 * wire's source part from its parent and updates the connection model in one chained command; it
 * offers no default action.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class NoOpPolicy extends AbstractEditAction {

	@Override
	public void fillContextMenu(IMenuManager menu) {
		// The break item goes into group-tools ahead of the inherited entries and is enabled only
		// while the host's InterfaceConnectionEditModel reports isConnected2; the host model must
		// be of that type, or the cast fails.
		Action breakAction = createBreakAction();
		if (breakAction != null) {
			InterfaceConnectionEditModel model = (InterfaceConnectionEditModel) getHostModel();
			breakAction.setEnabled(model.isConnected2());
			menu.insertAfter("group-tools", breakAction);
		}
		super.fillContextMenu(menu);
	}

	@Override
	public Action getDefaultAction() {
		return null;
	}

	public Action createBreakAction() {
		Action breakAction = new Action(Messages.getMessage(1284), null) {
			public void run() {
				WireConnection wire = NoOpPolicy.this.getConnection();
				final RemoveElementCommand removeElementCommand = new RemoveElementCommand();
				GraphicalEditPart interfaceEditPart = (GraphicalEditPart) wire.getSource();
				removeElementCommand.setChildPart(interfaceEditPart);
				removeElementCommand.setOwnerPart((GraphicalEditPart) interfaceEditPart.getParent());
				removeElementCommand.setLabel(Messages.getMessage(1284));
				final ConnectionModelCommand modelCommand = new ConnectionModelCommand();
				Object sourceModel = interfaceEditPart.getModel();
				Object targetModel = wire.getTarget().getModel();
				modelCommand.setModels(sourceModel, targetModel);
				// Chaining runs the removal and the model update as one executed command; refresh
				// follows so the part redraws.
				NoOpPolicy.this.execute(removeElementCommand.chain(modelCommand));
				NoOpPolicy.this.refresh();
			}
		};
		breakAction.setHoverImageDescriptor(DiagramImages.interfaceConnectionIconOn);
		return breakAction;
	}

}
