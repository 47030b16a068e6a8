/*
 * Asks for a property name and value, either adding a new property or editing an existing one. The
 * constructor that takes a name and value switches to edit mode and remembers the original name.
 * createDialogArea builds two labeled text fields, fills them, and only then attaches the modify
 * listener, which copies the text back and calls validate. OK starts disabled. validate keeps it
 * disabled and shows an error for an empty name or a name in existingNames, except that in edit
 * mode the original name is accepted.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PropertyDialog extends StatusTitleDialog {
	String name;
	/**
	 * Set only in edit mode, so validate can accept the name the property already had.
	 */
	private String originalName;
	String value;

	Text nameText;
	Text valueText;

	/**
	 * When adding, any name in existingNames clashes, even one equal to originalName.
	 */
	private boolean adding;

	private ModifyListener modifyListener = new ModifyTextListener(this);

	/**
	 * validate iterates this array on every edit, so it must be non-null.
	 */
	private String[] existingNames;

	private String dialogTitle;
	private String message;
	private String errorMessage;

	public PropertyDialog(String[] existingNames, String dialogTitle,
			String message) {
		super(UMLPlugin.getActiveShell());
		this.existingNames = existingNames;
		this.dialogTitle = dialogTitle;
		this.message = message;
		adding = true;
	}

	public PropertyDialog(String[] existingNames, String name, String value,
			String dialogTitle, String message) {
		super(UMLPlugin.getActiveShell());
		this.name = name;
		this.originalName = name;
		this.value = value;
		this.existingNames = existingNames;
		this.dialogTitle = dialogTitle;
		this.message = message;
		adding = false;
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		setTitle(message);
		setMessage(errorMessage);
		getShell().setText(dialogTitle);
		Composite tmpArea = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(tmpArea, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));
		// Fields are filled before the listeners are attached, so the initial setText does not
		// trigger validate.
		createFields(composite);
		fillValues();
		addListeners();
		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		super.createButtonBar(parent);
		// OK starts disabled even in edit mode; it is enabled only after an edit passes validate.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return buttonBar;
	}

	private void addListeners() {
		nameText.addModifyListener(modifyListener);
		valueText.addModifyListener(modifyListener);
	}

	/**
	 * validate string entered, enable/disable ok button, set message show why
	 * we can't hit ok.
	 */

	final void validate() {
		Button ok = getButton(IDialogConstants.OK_ID);
		String name = nameText.getText();
		boolean changeAllowed = !name.equals("");
		// getButton returns null while the button bar does not exist yet.
		if (ok != null)
			ok.setEnabled(changeAllowed);

		if (changeAllowed) {
			setMessage(null);
			setErrorMessage(null);
			for (int i = 0; i < existingNames.length; i++) {
				// Editing "a" with existing names ["a", "b"]: "a" passes because it is the
				// original name, "b" fails; when adding, "a" fails too.
				if (existingNames[i].equals(name)
						&& (!name.equals(originalName) || adding)) {
					setMessage(null);
					setErrorMessage("This Property already exists");
					changeAllowed = false;
					break;
				}
			}
		} else {
			setMessage(null);
			setErrorMessage("Property must be set");

		}
		// Applied again because a duplicate may have cleared changeAllowed after the first enable.
		if (ok != null)
			ok.setEnabled(changeAllowed);
	}

	private void fillValues() {
		// In add mode name and value are null, so the fields stay empty.
		if (name != null)
			nameText.setText(name);
		if (value != null)
			valueText.setText(value);
	}

	private void createFields(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText("Property:");
		nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(gridData);

		label = new Label(composite, SWT.NONE);
		label.setText("Value:");
		valueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		valueText.setLayoutData(gridData);
	}

	/**
	 * Returns the text last copied by the modify listener, or the constructor's value if the field
	 * was never edited.
	 */
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
