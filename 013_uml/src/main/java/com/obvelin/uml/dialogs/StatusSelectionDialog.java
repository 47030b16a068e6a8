/*
 * Selection status dialog with an empty computeResult, so this class computes no selection result.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class StatusSelectionDialog extends SelectionStatusDialog {

	public StatusSelectionDialog(Shell parent) {
		super(parent);
	}

	@Override
	protected void computeResult() {
	}

}
