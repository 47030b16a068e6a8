/*
 * List selection dialog that can limit the checks to one item. When singleCheckMode is on,
 * SingleCheckListener reduces the checks to the item just checked. The mode is false by default
 * and is read on every check event, so it can be switched while the dialog is open.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class SingleCheckListDialog extends ListSelectionDialog {
	protected boolean singleCheckMode = false;

	/**
	 * @param parentShell
	 * @param input
	 * @param contentProvider
	 * @param labelProvider
	 * @param message
	 */
	public SingleCheckListDialog(Shell parentShell, Object input,
			IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String message) {
		super(parentShell, input, contentProvider, labelProvider, message);
	}

	protected Control createDialogArea(Composite parent) {
		// The listener is attached after super builds the area, because the viewer does not exist
		// before that.
		Control control = super.createDialogArea(parent);
		getViewer().addCheckStateListener(new SingleCheckListener(this));
		return control;
	}

	public boolean getSingleCheckMode() {
		return singleCheckMode;
	}

	/**
	 * @param singleCheckMode
	 */
	public void setSingleCheckMode(boolean singleCheckMode) {
		this.singleCheckMode = singleCheckMode;
	}
}
