package com.obvelin.uml.dialogs;

import java.util.Objects;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is the dialog for adding Properties
 */
public class PropertyDialog extends StatusTitleDialog {

	// The title of the dialog
	private String title;

	// The message to display
	private String message;

	// These are the name, type, value and description of the Property
	private String name = "";

	private String type = "";

	private String value = "";

	private String description = "";

	// These are the existing names, types and values a Property must not duplicate
	private String[] existingNames = new String[0];

	private String[] existingTypes = new String[0];

	private String[] existingValues = new String[0];

	/**
	 * The originals are set only by setValues. updateOkButton uses them so that an entry being
	 * edited is not reported as a duplicate of itself.
	 */
	private String originalName = "";

	private String originalType = "";

	private String originalValue = "";

	/**
	 * True only with the constructor that takes existing arrays. In add mode updateOkButton
	 * enables OK without any checks.
	 */
	private boolean editMode = false;

	/**
	 * Create a new instance of this class -- that does not specify any of the
	 * existing names, types, values
	 * 
	 * @param parentShell
	 *            the shell parent of this dialog
	 * @param dialogTitle
	 *            the dialog title
	 * @param message
	 *            a message describing the intended use of the dialog
	 */
	public PropertyDialog(Shell parentShell, String dialogTitle, String message) {
		super(parentShell);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.title = dialogTitle;
		this.message = message;
		this.existingNames = new String[] {};
		this.existingTypes = new String[] {};
		this.existingValues = new String[] {};
		this.editMode = false;
	}

	/**
	 * Create a new instance of this class -- that specifies the existing
	 * names, types, values
	 * 
	 * @param parentShell
	 *            the shell parent of this dialog
	 * @param dialogTitle
	 *            the dialog title
	 * @param message
	 *            a message describing the intended use of the dialog
	 * @param existingNames
	 *            The existing property names
	 * @param existingTypes
	 *            The existing property types
	 * @param existingValues
	 *            The existing property values
	 */
	public PropertyDialog(Shell parentShell, String dialogTitle,
			String message, String[] existingNames, String[] existingTypes,
			String[] existingValues) {
		super(parentShell);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.title = dialogTitle;
		this.message = message;
		this.existingNames = existingNames;
		this.existingTypes = existingTypes;
		this.existingValues = existingValues;
		editMode = true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		// Create the buttons.
		Control buttonBar = super.createButtonBar(parent);
		// Dialog is in add mode, or editable field has a value
		boolean enabled = !editMode || name != null && !name.equals(""); //$NON-NLS-1$
		// The OK button exists only after super.createButtonBar, so this call must come after it.
		// It also sets the error message.
		updateOkButton();
		getButton(IDialogConstants.OK_ID).setEnabled(
				enabled && getButton(IDialogConstants.OK_ID).getEnabled());
		getShell().setText(Messages.get(868));

		return buttonBar;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		super.okPressed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createFields(composite);
		setTitle(title);
		setMessage(message);
		return composite;
	}

	/**
	 * Builds four label and text rows in two columns, with label width hint 150 and text width
	 * hint 250. Each text starts from its getter and writes back through its listener on every
	 * modification.
	 */
	private void createFields(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		// Two columns: labels and text fields
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// create the name label widget and add it to the grid
		Label propertyLabel = new Label(composite, SWT.NONE);
		propertyLabel.setText(Messages.get(713));

		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 150;
		propertyLabel.setLayoutData(labelData);

		Text propertyText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// getName returns "" for a null name, so Text.setText, which rejects null, is never given
		// one.
		propertyText.setText(getName());
		propertyText.setFocus();
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.widthHint = 250;
		propertyText.setLayoutData(textData);
		propertyText.addModifyListener(new PropertyNameListener(this,
				propertyText));

		// create the type label widget and add it to the grid
		Label typeLabel = new Label(composite, SWT.NONE);
		typeLabel.setText(Messages.get(714));

		GridData labelData1 = new GridData(GridData.FILL_HORIZONTAL);
		labelData1.widthHint = 150;
		typeLabel.setLayoutData(labelData1);

		Text typeText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		typeText.setText(getType());
		GridData textData1 = new GridData(GridData.FILL_HORIZONTAL);
		textData1.widthHint = 250;
		typeText.setLayoutData(textData1);
		typeText.addModifyListener(new PropertyTypeListener(this, typeText));

		// create the value label widget and add it to the grid
		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(Messages.get(715));

		GridData labelData2 = new GridData(GridData.FILL_HORIZONTAL);
		labelData2.widthHint = 150;
		valueLabel.setLayoutData(labelData2);

		Text valueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		valueText.setText(getValue());
		GridData textData2 = new GridData(GridData.FILL_HORIZONTAL);
		textData2.widthHint = 250;
		valueText.setLayoutData(textData2);
		valueText
				.addModifyListener(new PropertyValueListener(this, valueText));

		// create the description label widget and add it to the grid
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Messages.get(716));

		GridData labelData3 = new GridData(GridData.FILL_HORIZONTAL);
		labelData3.widthHint = 150;
		descriptionLabel.setLayoutData(labelData3);

		Text descriptionText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		descriptionText.setText(getDescription());
		GridData textData3 = new GridData(GridData.FILL_HORIZONTAL);
		textData3.widthHint = 250;
		descriptionText.setLayoutData(textData3);
		// The description listener does not recheck OK, because the description takes no part in
		// the duplicate check.
		descriptionText.addModifyListener(new PropertyDescriptionListener(this,
				descriptionText));
	}

	/**
	 * Get the property's name that was entered
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		// The getters map null to "", so callers always receive a string.
		return name == null ? "" : name;
	}

	/**
	 * Get the property's type that was entered
	 * 
	 * @return java.lang.String
	 */
	public String getType() {
		return type == null ? "" : type;
	}

	/**
	 * Get the property's value that was entered
	 * 
	 * @return java.lang.String
	 */
	public String getValue() {
		return value == null ? "" : value;
	}

	/**
	 * Get the property's description that was entered
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return description == null ? "" : description;
	}

	/**
	 * Set the property's name that was entered
	 * 
	 * @param value
	 *            The new name
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Set the property's type that was entered
	 * 
	 * @param value
	 *            the type
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Set the property's value that was entered
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Set the property's description that was entered
	 * 
	 * @param value
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Set the name, type and value that were entered by the user
	 * 
	 * @param name
	 *            the property's name
	 * @param type
	 *            the property's type
	 * @param value
	 *            the property's value
	 * @param description
	 *            the property's description
	 */
	public void setValues(String name, String type, String value,
			String description) {
		// Only setValues records the originals. The single setters change the current values but
		// leave the originals alone.
		this.name = name;
		this.type = type;
		this.value = value;
		this.description = description;

		this.originalName = name;
		this.originalType = type;
		this.originalValue = value;
	}

	/**
	 * Enable the ok button if the entered information will produce a property
	 * that is not yet among the existing ones.
	 */
	final void updateOkButton() {
		// add mode is always enabled.

		if (!editMode) {
			// Add mode always enables OK and leaves any error message as it is.
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			return;
		}

		// if the name/type/value is not in the existing set,
		// then enable ok.
		boolean enabled = true;
		// Edit mode requires a name, and a duplicate is the same name, type and value at one
		// index. Example: originals (a, int, 1) are exempt even though they appear in the arrays,
		// but changing them to match an existing (b, int, 1) disables OK.
		String infoMessage = null;
		boolean dup = false;
		// name
		if (name == null || name.equals("")) {
			enabled = false;
			infoMessage = Messages.get(577);
		} else {
			// The dup flag ends the scan at the first match, so the message names that match.
			for (int i = 0; i < existingNames.length; i++) {
				if (dup) {
					break;
				}
				if (!name.equals(originalName) || !Objects.equals(type, originalType)
						|| !Objects.equals(value, originalValue)) {

					if (name.equals(existingNames[i])
							&& Objects.equals(type, existingTypes[i])
							&& Objects.equals(value, existingValues[i])) {
						dup = true;
						enabled = false;
						infoMessage = Messages.get(981, name, type, value);

					}
				}
			}
		}
		getButton(IDialogConstants.OK_ID).setEnabled(enabled);
		// A null message clears the error shown by an earlier call.
		setErrorMessage(infoMessage);
	}
}
