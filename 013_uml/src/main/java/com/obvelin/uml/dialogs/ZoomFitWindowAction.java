/*
 * Retargetable fit-to-window zoom entry labelled from message 545, using the same id for action
 * and command.
 */
package com.obvelin.uml.dialogs;

public class ZoomFitWindowAction extends RetargetActionBase {

	public ZoomFitWindowAction() {
		super(null, null);
		setText(Messages.getString(545));
		setId("item-zoom-fit-window");//$NON-NLS-1$
		setToolTipText(Messages.getString(545));
		setActionDefinitionId("item-zoom-fit-window");//$NON-NLS-1$

	}

}
