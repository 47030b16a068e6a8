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
 * The Class is a Message Dialog with a details control. Details text need set, and click show details button will
 * show/hide it.
 */
public class DetailsMessageDialog extends MessageDialog {
	
	/** The details text. */
	private String detailsText;

	/** The details button index. */
	private int detailsButtonIndex = -1;

	/** The details widget. */
	private Text detailsWidget;
	
	/** The default button index. */
	private int defaultButtonIndex = 0;

	/** Number of visible lines in the details text. */
	private static final int DETAILS_LINE_COUNT = 15;

	/**
	 * Instantiates a new details message dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param dialogTitle
	 *            the dialog title
	 * @param dialogTitleImage
	 *            the dialog title image
	 * @param dialogMessage
	 *            the dialog message
	 * @param detailsText
	 *            the details text
	 * @param dialogImageType
	 *            the dialog image type
	 * @param dialogButtonLabels
	 *            the dialog button labels
	 * @param defaultIndex
	 *            the default index
	 */
	public DetailsMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage,
			String detailsText, int dialogImageType, String[] dialogButtonLabels, int defaultIndex) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels,
				defaultIndex);
		this.defaultButtonIndex = defaultIndex;
		this.detailsText = detailsText;
		// Adds application modality on top of the inherited shell style.
		this.setShellStyle(this.getShellStyle() | SWT.APPLICATION_MODAL);
	}

	/**
	 * open.
	 * 
	 * @return the int
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#open()
	 */
	@Override
	public int open() {
		// Creates the shell first so the buttons exist. Window.open does not create the shell
		// again once it exists.
		create();
		Button defaultButton = getButton(defaultButtonIndex);
		defaultButton.setFocus();
		// Makes the default button the shell's default, so Enter activates it.
		defaultButton.getShell().setDefaultButton(defaultButton);
		return super.open();
	}

	/**
	 * Set the index of details button.
	 * 
	 * @param detailsButtonIndex
	 *            the new details button index
	 */
	public void setDetailsButtonIndex(int detailsButtonIndex) {
		// Stays -1 until set, so no button toggles the details. The value is compared with the ids
		// passed to buttonPressed.
		this.detailsButtonIndex = detailsButtonIndex;
	}

	/**
	 * Button pressed.
	 * 
	 * @param buttonId
	 *            the button id
	 */
	public void buttonPressed(int buttonId) {
		// The details button never closes the dialog. Any other button closes it and returns its
		// id.
		if (buttonId == detailsButtonIndex) {
			toggleDetails();
		} else {
			setReturnCode(buttonId);
			close();
		}
	}

	/**
	 * Toggle details.
	 */
	private void toggleDetails() {
		// Measures the contents before and after the toggle and changes only the shell height. For
		// example, contents growing from 150 to 400 make the shell 250 taller.
		Point shellSize = getShell().getSize();
		Point dialogAreaSize = getContents().computeSize(-1, -1);
		if (detailsWidget != null) {
			detailsWidget.dispose();
			detailsWidget = null;
			getButton(detailsButtonIndex).setText(IDialogConstants.SHOW_DETAILS_LABEL);
		} else {
			createDetailsText((Composite) getContents());
			getButton(detailsButtonIndex).setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}
		Point newDialogAreaSize = getContents().computeSize(-1, -1);

		getShell().setSize(new Point(shellSize.x, shellSize.y + (newDialogAreaSize.y - dialogAreaSize.y)));
	}

	/**
	 * Creates the details text.
	 * 
	 * @param parent
	 *            the parent
	 */
	public void createDetailsText(Composite parent) {
		detailsWidget = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		detailsWidget.setFont(parent.getFont());
		// Text.setText rejects null, so details must be set before this runs.
		detailsWidget.setText(detailsText);

		GridData data = new GridData(GridData.FILL_BOTH);
		// Shows 15 lines and spans both columns of the parent grid.
		data.heightHint = detailsWidget.getLineHeight() * DETAILS_LINE_COUNT;
		data.horizontalSpan = 2;
		detailsWidget.setLayoutData(data);
	}

	/**
	 * Open an error message dialog with details.
	 * 
	 * @param parent
	 *            the parent
	 * @param dialogTitle
	 *            the dialog title
	 * @param message
	 *            the message
	 * @param details
	 *            the details
	 * 
	 * @return the boolean
	 */
	public static boolean openSimple(Shell parent, String dialogTitle, String message, String details) {
		return openDialog(parent, dialogTitle, message, details, MessageDialog.ERROR);
	}

	/**
	 * Open a warning message dialog with details.
	 * 
	 * @param parent
	 *            the parent
	 * @param dialogTitle
	 *            the dialog title
	 * @param message
	 *            the message
	 * @param details
	 *            the details
	 * 
	 * @return the boolean
	 */
	public static boolean openWithDetails(Shell parent, String dialogTitle, String message, String details) {
		return openDialog(parent, dialogTitle, message, details, MessageDialog.WARNING);
	}

	/**
	 * Open dialog.
	 * 
	 * @param parent
	 *            the parent
	 * @param dialogTitle
	 *            the dialog title
	 * @param message
	 *            the message
	 * @param details
	 *            the details
	 * @param imageType
	 *            the image type
	 * @return the boolean
	 */
	public static boolean openDialog(Shell parent, String dialogTitle, String message, String details, int imageType) {
		// Button 0 is OK and is the default. Button 1 toggles details only when details is
		// non-null; otherwise it closes the dialog with code 1.
		String[] dialogButtonLabels = {IDialogConstants.OK_LABEL, IDialogConstants.SHOW_DETAILS_LABEL};
		DetailsMessageDialog dialog = new DetailsMessageDialog(parent, dialogTitle, null, message, details, imageType,
				dialogButtonLabels, 0);
		if (details != null) {
			dialog.setDetailsButtonIndex(1);
		}
		// True only when OK was pressed. Any other outcome gives false.
		return dialog.open() == 0;
	}
}
