package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A message dialog with a button that opens a details window when pressed.
 */
public class DetailsMessageDialog extends MessageDialog {

	private String detailsMessage;
	/**
	 * -1 matches no button id, so nothing toggles until an index is set.
	 */
	private int detailsButtonIndex = -1;
	private Text detailsText;
	private int defaultButtonIndex = 0;

	private static final int DETAILS_LINE_COUNT = 15; // Default number of lines
														// to display when
														// showing details

	public DetailsMessageDialog(Shell parentShell, String dialogTitle,
			Image dialogTitleImage, String dialogMessage,
			String detailsMessage, int dialogImageType, String[] buttonLabels,
			int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, buttonLabels, defaultIndex);
		this.defaultButtonIndex = defaultIndex;
		this.detailsMessage = detailsMessage;

		// Application modal: the rest of the application is blocked while the dialog is open.
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL);
	}

	/**
	 * Creates the dialog, focuses the default button and opens it.
	 */
	public int open() {
		// create() builds the buttons first; before that, getButton has nothing to return.
		create();
		Button button = getButton(defaultButtonIndex);
		button.setFocus();
		button.getShell().setDefaultButton(button);
		return super.open();
	}

	/**
	 * The button number to 'press' when the open details button is pressed.
	 * 
	 * @param buttonIndex
	 *            the details button number
	 */
	public void setDetailsButtonIndex(int buttonIndex) {
		detailsButtonIndex = buttonIndex;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	public void buttonPressed(int buttonId) {
		// The details button toggles in place without closing. Any other button returns its index
		// as the code and closes.
		if (buttonId == detailsButtonIndex) {
			toggleDetails();
		} else {
			setReturnCode(buttonId);
			close();
		}
	}

	/**
	 * Toggles the unfolding of the details area. This is triggered by the user
	 * pressing the details button.
	 */
	private void toggleDetails() {
		Point shellSize = getShell().getSize();
		Point oldSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		if (detailsText != null) {
			detailsText.dispose();
			detailsText = null;
			getButton(detailsButtonIndex).setText(IDialogConstants.SHOW_DETAILS_LABEL);
		} else {
			createDetailsText((Composite) getContents());
			getButton(detailsButtonIndex).setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}
		Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Width is kept and height changes by the contents' growth; for example, contents going
		// from 120 to 330 add 210.
		getShell().setSize(new Point(shellSize.x, shellSize.y + (newSize.y - oldSize.y)));
	}

	public void createDetailsText(Composite parent) {
		detailsText = new Text(parent, SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL);
		detailsText.setFont(parent.getFont());
		detailsText.setText(detailsMessage);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Fifteen lines tall at the text's line height, spanning both columns; GridData requires
		// the parent to use a GridLayout.
		data.heightHint = detailsText.getLineHeight() * DETAILS_LINE_COUNT;
		data.horizontalSpan = 2;
		detailsText.setLayoutData(data);
	}

	public static boolean openError(Shell parent, String dialogTitle,
			String message, String details) {
		return openMessage(parent, dialogTitle, message, details,
				MessageDialog.ERROR);
	}

	public static boolean openWarning(Shell parent, String dialogTitle,
			String message, String details) {
		return openMessage(parent, dialogTitle, message, details,
				MessageDialog.WARNING);
	}

	/**
	 * Returns true only for return code 0, the OK button.
	 */
	public static boolean openMessage(Shell parent, String dialogTitle,
			String message, String details, int messageDialogKind) {
		String[] displayedButtons = new String[] { // A button for closing the
													// dialog
				IDialogConstants.OK_LABEL,
				// The button that opens the details window
				IDialogConstants.SHOW_DETAILS_LABEL };

		DetailsMessageDialog dialog = new DetailsMessageDialog(parent, dialogTitle,
				null, message, details, messageDialogKind,
				displayedButtons, 0);
		// Knows which button toggles the details area
		if (details != null)
			dialog.setDetailsButtonIndex(1);

		if (dialog.open() == 0) {
			return true;
		}
		return false;
	}
}
