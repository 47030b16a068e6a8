/*
 * Modal dialog that asks for a single name. NameTextListener copies each edit into the name field
 * and calls validate. validate shows an error and disables OK when the text is empty and empty
 * names are not allowed. The dialog area is built before the button bar, so the OK button may not
 * exist yet on the first validation. getName returns the last typed text, or the initial name if
 * nothing was typed.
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

/*******************************************************************************
 * Dialog that asks for a name
 ******************************************************************************/
public class NameInputDialog extends StatusTitleDialog {

	/**
	 * Starts as the initial name and then follows every edit; it is package-visible so
	 * NameTextListener can write it.
	 */
	String name;

	private boolean allowEmpty;

	Text textField;

	private ModifyListener textListener;

	/**
	 * The constructor.
	 * 
	 * @param initialName
	 *            will be displayed in the text field if not null
	 * @param allowEmpty
	 *            whether an empty name is accepted
	 */
	public NameInputDialog(String initialName, boolean allowEmpty) {
		super(UMLPlugin.getActiveShell());
		// The listener is created here but added to the field only after the initial text is
		// filled in.
		this.textListener = new NameTextListener(this);
		this.name = initialName;
		this.allowEmpty = allowEmpty;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(Labels.getString(181));
		setMessage(null);
		Composite composite = (Composite) super.createDialogArea(parent);

		// create composite
		Composite workArea = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		workArea.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		workArea.setLayoutData(data);

		createTextRow(workArea);
		// The initial text is set before the listener is added, so filling it fires no validation
		// and shows no error on open.
		fillText();
		hookTextListener();
		String s = Labels.getString(182);
		// The shell title uses label 276 instead of 182 when an initial name was given.
		if (name != null) {
			s = Labels.getString(276);
		}
		getShell().setText(s);
		return workArea;
	}

	protected Control createButtonBar(Composite parent) {
		// The dialog area is already built at this point, so textField exists and holds any
		// initial name.
		Control buttonbar = super.createButtonBar(parent);
		// When empty names are refused, OK starts disabled unless an initial name is filled in.
		getButton(IDialogConstants.OK_ID).setEnabled(allowEmpty || !textField.getText().equals(""));
		return buttonbar;
	}

	private void hookTextListener() {
		textField.addModifyListener(textListener);
	}

	final void validate() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		boolean valid = allowEmpty || !textField.getText().equals("");
		String errorMessage = null;
		if (!valid) {
			errorMessage = Labels.getString(183);
		}
		setErrorMessage(errorMessage);
		// OK can be missing when validate runs before the button bar is created.
		if (okButton != null) {
			okButton.setEnabled(valid);
		}
	}

	private void fillText() {
		if (name != null) {
			textField.setText(name);
		}
	}

	private void createTextRow(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Labels.getString(184));

		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
		textField.setLayoutData(data);
	}

	/**
	 * Returns the name typed in the dialog
	 */
	public String getName() {
		// Returns an empty string, never null, when no initial name was given and nothing was
		// typed.
		return this.name == null ? "" : name;
	}
}
