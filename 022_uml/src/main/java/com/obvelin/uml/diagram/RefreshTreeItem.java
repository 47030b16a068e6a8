package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

public class RefreshTreeItem extends LabelEditPart {

	public RefreshTreeItem() {
		super();
		labelLocator = new ConnectionLabelLocator(this, 5);
	}

	/**
	 * Puts the label back into automatic placement and refreshes the parent. It is offered in
	 * place of the hide action.
	 */
	public final Action refreshAction = new Action(Messages.getMessage(768), null) {
		public void run() {
			getLabelEditModel().setAutoSize(true);
			getParent().refresh();
		}
	};

	@Override
	public Action getHideAction() {
		return refreshAction;
	}

	/**
	 * The parent must be a WireConnection, which recomputes all its labels.
	 */
	@Override
	public void resetLabel() {
		((WireConnection) getParent()).updateLabels();
	}
	
	@Override
	public void onOpen() {
		resetLabel();
	}
	
	@Override
	public boolean showsRemoveAction() {
		return true;
	}

}
