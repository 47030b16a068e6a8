/*
 * A dialog that edits a name and a description. The values live in nameText and descriptionText:
 * set them before the dialog opens, they are copied into the text fields when the fields are
 * built, and they are read back only when OK is pressed. Each field edit runs validateInput
 * through the shared field listener. validateInput shows an error and keeps OK disabled while the
 * name is empty or the dialog is read-only.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class NameDescriptionDialog extends StatusTitleDialog {
	private String nameText;
	private String descriptionText;
	private StringDialogField nameField;
	private StringDialogField descriptionField;
	private String title;
	private String shellTitle;
	private String message;
	private String nameLabel;

	/**
	 * When true, both text controls are not editable and validateInput never enables OK.
	 */
	protected boolean readOnly;

	/**
	 * Shared by both fields. It is created with the instance, so it already exists when
	 * createFields attaches it.
	 */
	protected final IDialogFieldListener fieldListener = new DialogFieldChangeListener(this);

	public NameDescriptionDialog(Shell parent, String shellTitle, String title, String message, String label,
			boolean readOnly) {
		super(parent);
		this.title = title;
		this.message = message;
		this.nameLabel = label;
		this.readOnly = readOnly;
		this.shellTitle = shellTitle;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createFieldArea(composite);
		setTitle(title);
		setMessage(message);
		getShell().setText(shellTitle);
		return composite;
	}

	/**
	 * The description is built before the name, so it appears above the name. Each field fills a
	 * whole row of the three-column grid.
	 */
	protected void createFields(Composite parent, int widthHint) {
		createDescriptionField(parent, widthHint);
		createNameField(parent, widthHint);
	}

	private void createFieldArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		composite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Three columns, matching the span of 3 that doFillIntoGrid uses for each field.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		PixelConverter converter = new PixelConverter(composite);
		// The fields' text controls use a preferred width of about 50 average characters.
		int widthHint = converter.convertWidthInCharsToPixels(50);

		createFields(composite, widthHint);
	}

	private void createNameField(Composite composite, int widthHint) {
		nameField = new StringDialogField();
		nameField.setLabelText(nameLabel);
		// nameText is null unless setNameText was called before the fields were built; later calls
		// do not reach the field.
		if (nameText != null) {
			nameField.setText(nameText);
		}
		// The listener is attached after setText, so seeding the initial text cannot call
		// validateInput.
		nameField.setDialogFieldListener(fieldListener);
		nameField.setFocus();
		nameField.doFillIntoGrid(composite, 3);
		nameField.getTextControl(composite).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), widthHint);
		// Return in the name field runs okPressed directly, not through the OK button.
		nameField.getTextControl(composite).addKeyListener(new EnterKeyListener3(this));
	}

	private void createDescriptionField(Composite composite, int widthHint) {
		descriptionField = new StringDialogField();
		descriptionField.setLabelText(Messages.getString(1113));
		if (descriptionText != null) {
			descriptionField.setText(descriptionText);
		}
		descriptionField.setDialogFieldListener(fieldListener);
		descriptionField.doFillIntoGrid(composite, 3);
		descriptionField.getTextControl(composite).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(descriptionField.getTextControl(composite));
		LayoutUtil.setWidthHint(descriptionField.getTextControl(composite), widthHint);
	}

	/**
	 * A null name becomes "", so getNameText returns null only if no name was ever set.
	 * descriptionText gets no such treatment.
	 */
	public void setNameText(String nameText) {
		if (nameText == null) {
			nameText = ""; //$NON-NLS-1$
		}
		this.nameText = nameText;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	public String getNameText() {
		return nameText;
	}

	/*
	 * Disables the OK button until valid input is entered
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK stays disabled even for a valid pre-filled name until a field change triggers
		// validateInput.
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(false);
	}

	protected void okPressed() {
		// The fields are copied back first, so the getters return the edited values after OK.
		// Cancel leaves the earlier values.
		readFields();
		super.okPressed();
	}

	protected void readFields() {
		nameText = nameField.getText();
		descriptionText = descriptionField.getText();
	}

	/**
	 * Validates the input data and sets an error-message if applicable.
	 */
	protected void validateInput() {

		String nameInput = nameField.getText();
		String errorMessage = null;
		boolean validated = true;
		if (nameInput.equals("")) { //$NON-NLS-1$
			// Mnemonic '&' and ':' become spaces, so a label "&Name:" yields " Name " in the
			// message.
			errorMessage = Messages.format(1184, nameLabel.replace('&', ' ').replace(':', ' '));
			validated &= false;
		}

		// A null message clears any earlier error once the name is not empty.
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && validated);
	}

	protected void setOkEnabled(boolean b) {
		// getButton returns null before the button bar exists; the check skips that case.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(b);
		}
	}
}
