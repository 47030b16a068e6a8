/*
 * Shows an OK message with an optional second button that adds or removes a scrolling details text
 * below the message. The static helpers build the dialog, make index 1 the details button only
 * when details are given, and report whether OK closed it. Pressing the details button toggles the
 * text and resizes the shell; any other button closes the dialog with its id as return code.
 */
package com.obvelin.uml.dialogs;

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
 * Message dialog with a button that shows or hides a details text.
 */
public class DetailsMessageDialog extends MessageDialog {
	private String details;

	/**
	 * -1 matches no button, so until it is set every press closes the dialog.
	 */
	private int detailsButtonIndex = -1;

	private Text detailsText;

	/**
	 * Kept because open must focus the default button itself.
	 */
	private int defaultButtonIndex = 0;

	private static final int DETAILS_LINE_COUNT = 15;

	public DetailsMessageDialog(Shell parentShell, String dialogTitle,
			Image image, String message, String details, int kind,
			String[] dialogButtonLabels, int defaultButtonIndex) {
		super(parentShell, dialogTitle, image, message, kind, dialogButtonLabels,
			defaultButtonIndex);
		this.defaultButtonIndex = defaultButtonIndex;
		this.details = details;
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL);
	}

	public int open() {
		// create comes first so the buttons exist to take focus and the default-button role;
		// super.open then reuses the shell already built.
		create();
		Button defaultButton = getButton(defaultButtonIndex);
		defaultButton.setFocus();
		defaultButton.getShell().setDefaultButton(defaultButton);
		return super.open();
	}

	public void setDetailsButtonIndex(int index) {
		detailsButtonIndex = index;
	}

	protected void buttonPressed(int id) {
		if (id == detailsButtonIndex) {
			toggleDetails();
		} else {
			setReturnCode(id);
			close();
		}
	}

	private void toggleDetails() {
		Point initialSize = getShell().getSize();
		// Content height is measured before and after the change so only the difference is applied
		// to the shell.
		Point oldSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// Expand or collapse the details text box
		if (detailsText != null) {
			detailsText.dispose();
			detailsText = null;
			getButton(detailsButtonIndex).setText(
				IDialogConstants.SHOW_DETAILS_LABEL);
		} else {
			createDetailsText((Composite) getContents());
			getButton(detailsButtonIndex).setText(
				IDialogConstants.HIDE_DETAILS_LABEL);
		}

		// Grow or shrink the shell by the change in content height
		Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Keeps the width and shifts the height by the content's change; for example a
		// 300-pixel-high shell whose content grows from 200 to 420 becomes 520 high, and hiding
		// reverses it.
		getShell().setSize(
			new Point(initialSize.x, initialSize.y + (newSize.y - oldSize.y)));
	}

	protected void createDetailsText(Composite parent) {
		detailsText = new Text(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		detailsText.setFont(parent.getFont());
		detailsText.setText(details);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Fifteen lines at the text's own line height.
		gd.heightHint = detailsText.getLineHeight() * DETAILS_LINE_COUNT;
		// Spans two columns of the parent's grid rather than one.
		gd.horizontalSpan = 2;
		detailsText.setLayoutData(gd);
	}

	public static boolean openWithDetails(Shell parentShell, String dialogTitle,
			String message, String details) {
		return openMessageDialog(parentShell, dialogTitle, message, details,
			MessageDialog.ERROR);
	}

	public static boolean openWithDetailsStyle(Shell parentShell,
			String dialogTitle, String message, String details) {
		return openMessageDialog(parentShell, dialogTitle, message, details,
			MessageDialog.WARNING);
	}

	public static boolean openMessageDialog(Shell parentShell,
			String dialogTitle, String message, String details, int type) {
		String[] dialogButtonLabels = { IDialogConstants.OK_LABEL,
				IDialogConstants.SHOW_DETAILS_LABEL };
		DetailsMessageDialog dialog = new DetailsMessageDialog(parentShell,
			dialogTitle, null, message, details, type, dialogButtonLabels, 0);
		// With no details the index stays -1, so the Show Details button simply closes the dialog
		// with return code 1, which counts as not OK.
		if (details != null) {
			dialog.setDetailsButtonIndex(1);
		}
		// Button ids are their indices here, and OK at index 0 matches OK_ID, so only OK yields
		// true.
		return dialog.open() == IDialogConstants.OK_ID;

	}

}
