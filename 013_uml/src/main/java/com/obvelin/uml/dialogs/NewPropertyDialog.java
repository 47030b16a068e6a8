/*
 * Dialog for entering or editing a name and value pair, where the name must be non-empty and must
 * not clash with a given list of names. The constructor chosen fixes the mode: the three-argument
 * one starts empty in add mode, and the five-argument one prefills both fields and remembers the
 * starting name. After createDialogArea builds the two text fields, a shared modify listener
 * copies both texts into name and value and calls validate. validate then sets the error message
 * and enables or disables OK.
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

public class NewPropertyDialog extends StatusTitleDialog {

	String name;

	private String originalName;

	String value;

	Text nameText;

	Text valueText;

	/**
	 * True in add mode; in that mode any name found in existingNames is rejected, even one equal
	 * to the starting name.
	 */
	private boolean adding;

	private ModifyListener listener = new NewPropertyListener(this);

	private String[] existingNames;

	private String dialogTitle;

	private String title;

	private String message;

	private boolean readOnly;

	public NewPropertyDialog(String[] existingNames, String dialogTitle,
			String title) {
		super(UMLPlugin.getActiveShell());
		this.existingNames = existingNames;
		this.dialogTitle = dialogTitle;
		this.title = title;
		adding = true;
	}

	public NewPropertyDialog(String[] existingNames, String name, String value,
			String dialogTitle, String title) {
		super(UMLPlugin.getActiveShell());
		this.name = name;
		this.originalName = name;
		this.value = value;
		this.existingNames = existingNames;
		this.dialogTitle = dialogTitle;
		this.title = title;
		adding = false;
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		this.setTitle(title);
		this.setMessage(message);
		getShell().setText(dialogTitle);

		Composite composite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(composite, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));

		createControls(container);

		// Fields are filled before the listeners attach, so the starting text fires no validation.
		// OK stays disabled, as set in createButtonBar, until the user edits a field.
		populateFields();
		addListeners();

		return container;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control buttonBar = super.createButtonBar(parent);
		// nothing has been validated yet
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return buttonBar;
	}

	private void addListeners() {
		nameText.addModifyListener(listener);
		valueText.addModifyListener(listener);
	}

	/**
	 * Only the name text is checked; the value may be anything, including empty. Example: when
	 * editing with starting name "a" and existing names {"a","b"}, keeping "a" is accepted and
	 * typing "b" shows the duplicate error. In add mode "a" is rejected as well.
	 */
	final void validate() {
		Button ok = this.getButton(IDialogConstants.OK_ID);
		String newName = nameText.getText();
		boolean enabled = !newName.equals("");

		// getButton returns null before the button bar is created, hence the null checks.
		if (ok != null) {
			ok.setEnabled(enabled);
		}
		if (enabled) {
			setMessage(null);
			setErrorMessage(null);
			// check to see if the new name exists
			String name = newName;
			for (int i = 0; i < existingNames.length; i++) {
				if (existingNames[i].equals(name)) {
					if (!name.equals(originalName) || adding) {
						setMessage(null);
						setErrorMessage("This Property already exists");
						enabled = false;
						break;
					}
				}
			}
		} else {
			setMessage(null);
			setErrorMessage("Property must be set");
		}
		if (ok != null) {
			ok.setEnabled(enabled);
		}
	}

	private void populateFields() {
		if (name != null) {
			nameText.setText(name);
		}
		if (value != null) {
			valueText.setText(value);
		}
	}

	private void createControls(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText("Property:");
		nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		nameText.setEditable(!readOnly);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(gd);

		label = new Label(composite, SWT.NONE);
		label.setText("Value:");
		valueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		valueText.setEditable(!readOnly);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		valueText.setLayoutData(gd);
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * Editability is applied only when createControls runs, so this must be called before the
	 * dialog is opened.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly=readOnly;
	}
}
