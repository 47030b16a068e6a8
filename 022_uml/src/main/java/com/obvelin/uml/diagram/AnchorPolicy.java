package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.InterfaceEditPart2;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * Declares nothing of its own for classes; all behaviour comes from ShowClassifierDialogAction,
 * the classifier menu that opens the class or interface dialog. The policy factory hands it out as
 * its command policy, which the class and the interface parts both ask for. A selected interface
 * gets the interface menu, InterfaceEditPart2 (the command policy of interfaces: the classifier
 * menu with its add and realize entries), on the same delegate.
 */
public class AnchorPolicy extends ShowClassifierDialogAction implements CommandPolicy {

	private final InterfaceEditPart2 interfaceMenu = new InterfaceEditPart2();

	@Override
	public void setDelegate(EditPartMenuHandler delegate) {
		super.setDelegate(delegate);
		interfaceMenu.setDelegate(delegate);
	}

	@Override
	public void setEditPart(AbstractGraphicalEditPart part) {
		super.setEditPart(part);
		interfaceMenu.setEditPart(part);
	}

	@Override
	public void buildMenu(IMenuManager menu) {
		if (getEditModel() instanceof InterfaceEditModel) {
			interfaceMenu.buildMenu(menu);
		} else {
			super.buildMenu(menu);
		}
	}

	@Override
	public Command performDefault() {
		if (getEditModel() instanceof InterfaceEditModel) {
			return interfaceMenu.performDefault();
		}
		return super.performDefault();
	}
}
