/*
 * Dialog for entering or editing one property as a name and value. The three-argument constructor
 * starts a new, empty property; the five-argument one edits an existing property and also keeps
 * its name as originalName. Each keystroke in either field copies both texts into name and value
 * and runs validate again, so getName and getValue return the last typed text after the dialog
 * closes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class PropertyEditDialog extends TitleAreaDialog {

	private Text nameText;

	private Text valueText;
    /**
     * createFields reads this flag, so setReadOnly must be called before the dialog creates its
     * contents.
     */
    private boolean readOnly;

	private String name;

	private String originalName;

	private String value;

	/**
	 * Names already in use; validate rejects each of them except the original name of a property
	 * being edited.
	 */
	private String[] existingNames;

	private String shellTitle;

	private String title;

	private String message;

    private boolean isNew;

	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent event) {
			name = PropertyEditDialog.this.nameText.getText();
			value = PropertyEditDialog.this.valueText.getText();
			validate();
		}
	};

    public PropertyEditDialog(String[] existingNames, String shellTitle,
            String title) {
		super(UMLPlugin.getActiveShell());
		this.existingNames = existingNames;
		this.shellTitle = shellTitle;
		this.title = title;
		this.isNew = true;
	}

    public PropertyEditDialog(String[] existingNames, String name,
            String value, String shellTitle, String title) {
		super(UMLPlugin.getActiveShell());
		this.name = name;
		this.originalName = name;
		this.value = value;
		this.existingNames = existingNames;
		this.shellTitle = shellTitle;
		this.title = title;
		this.isNew = false;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		getShell().setText(shellTitle);
		Composite composite = (Composite) super.createDialogArea(parent);

		// create a composite with standard margins and spacing
		Composite panel = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));

		createFields(panel);
		// Fields are filled before the listeners are hooked, so prefilling does not trigger
		// validate.
		fillFields();

		hookListeners();

		return panel;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createButtonBar(Composite parent) {
		Control contents = super.createButtonBar(parent);
		// OK starts disabled, so even an edited property must be changed before it can be
		// confirmed.
		getButton(OK).setEnabled(false);
		return contents;
	}

	private void hookListeners() {
		nameText.addModifyListener(modifyListener);
		valueText.addModifyListener(modifyListener);
	}

	private void validate() {
		// getButton returns null until the button bar exists, hence the null checks.
		Button okButton = getButton(OK);
		String temp = nameText.getText();
		boolean ok = !temp.equals("");
		if (okButton != null)
			okButton.setEnabled(ok);
		if (ok) {
			setMessage(null);
			setErrorMessage(null);
			// A name clashes when it is in existingNames and either the property is new or the
			// name differs from originalName. Editing "a" with existing names a and b, "a" passes
			// and "b" fails; in a new dialog "a" fails.
			for (int i = 0; i < existingNames.length; i++) {
				if (existingNames[i].equals(temp)
						&& (!temp.equals(originalName) || isNew)) {
					setMessage(null);
					setErrorMessage("This Property already exists");
					ok = false;
					break;
				}
			}
		} else {
			setMessage(null);
			setErrorMessage("Property must be set");
		}
		if (okButton != null)
			okButton.setEnabled(ok);
	}

	private void fillFields() {
		if (name != null)
			nameText.setText(name);
		if (value != null)
			valueText.setText(value);
	}

	/**
	 * Create all the fields for this dialog
	 */
	private void createFields(Composite parent) {
		new Label(parent, SWT.NONE).setText("Property:");
		nameText = new Text(parent, SWT.BORDER | SWT.SINGLE);
        nameText.setEditable(!readOnly);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		nameText.setLayoutData(data);

		new Label(parent, SWT.NONE).setText("Value:");
		valueText = new Text(parent, SWT.BORDER | SWT.SINGLE);
        valueText.setEditable(!readOnly);

		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		valueText.setLayoutData(data);
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
