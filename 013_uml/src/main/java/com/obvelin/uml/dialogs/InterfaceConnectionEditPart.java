/*
 * Connection part for interfaces whose menu puts a connect action into group-tools before the
 * inherited entries. The action is enabled only when the connection model reports isConnected2.
 * The part supplies no layout action.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.InterfaceConnectionEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceConnectionEditPart extends WireLayoutBase {

	@Override
	public void contributeMenu(IMenuManager menu) {
		Action action = createConnectAction();
		// createConnectAction here never returns null; the check covers overrides that do.
		if (action != null) {
			action
					.setEnabled(((InterfaceConnectionEditModel) getWireModel())
							.isConnected2());
			menu.insertAfter("group-tools", action);
		}
		super.contributeMenu(menu);
	}

	@Override
	protected Action createLayoutAction() {
		return null;
	}

	protected Action createConnectAction() {
		Action connectAction = new InterfaceConnectAction(
				this,
				Messages.getString(1284),
				null);
		connectAction.setHoverImageDescriptor(Images.HOVER_CONNECT);
		return connectAction;
	}
}
