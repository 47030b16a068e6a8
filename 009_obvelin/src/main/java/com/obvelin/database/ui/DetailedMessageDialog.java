/*
 * Question dialog with an extra Details button ahead of the usual buttons. The detail text stays
 * in the dialog and is read back through getDetails, while the listener on the Details button
 * handles its press. openWithDetails shows OK and Cancel and reports whether OK closed the dialog.
 */
package com.obvelin.database.ui;

import com.obvelin.uml.database.DetailButtonListener;
import com.obvelin.uml.database.Messages2;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DetailedMessageDialog extends MessageDialog {
	private String details;
	
	public DetailedMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, String detailMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		this.details = detailMessage;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// This button is created before the base class's buttons, so it comes first in the button
		// bar; Messages2 supplies its label.
		final Button detailButton = createButton(parent, IDialogConstants.DETAILS_ID, Messages2.getString(439), false);
		final SelectionListener listener = new DetailButtonListener(this);
		detailButton.addSelectionListener(listener);
		
		super.createButtonsForButtonBar(parent);
	}
	
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.DETAILS_ID) {
			// handled by the selection listener of the details button
		} else {
			// Every other id becomes the return code, so open() returns the id of the button that
			// was pressed.
			setReturnCode(buttonId);
			close();
		}
	}
	
	public static boolean openWithDetails(Shell parent, String title, String message, String details) {
		MessageDialog dialog= new DetailedMessageDialog(parent, title, null, message, details, MessageDialog.QUESTION,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);
		// The base class gives each button its index as id, so OK at index 0 matches OK_ID; any
		// other result yields false.
		if (dialog.open() == IDialogConstants.OK_ID) {
			return true;
		}
		return false;
	}
	
	public static String getDetails(DetailedMessageDialog dialog) {
		return dialog.details;
	}
}
