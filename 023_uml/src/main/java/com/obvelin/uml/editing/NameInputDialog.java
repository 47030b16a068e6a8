/*
 * Title dialog that asks for a single name. It builds a labelled text field, pre-fills it with the
 * given initial name, and keeps the OK button and error message in step with the text on each
 * edit. Every edit is stored back into the initial-name field, which getName returns, so the
 * result is what the user last typed. When empty names are not allowed, an empty field disables OK
 * and shows an error message.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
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

public class NameInputDialog extends BaseTitleDialog {
	private String initialName;
	/**
	 * When true, an empty name is accepted and OK is never disabled.
	 */
	private boolean allowEmpty;
	private Text nameText;

	public NameInputDialog(String initialName, boolean allowEmpty) {
		super(UMLPlugin.f());
		this.initialName = initialName;
		this.allowEmpty = allowEmpty;
	}

	public Control createDialogArea(Composite parent) {
		this.setTitle(Messages.getString(181));
		this.setMessage(null);
		Composite control = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(control, SWT.NONE);
		GridLayout parentGridLayout = new GridLayout();
		parentGridLayout.numColumns = 2;
		parentGridLayout.marginHeight = 5;
		parentGridLayout.marginWidth = 5;
		composite.setLayout(parentGridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL));
		createNameField(composite);
		// The text is filled before the listener is attached, so this first setText does not run
		// updateOkButton; createButtonBar sets OK's starting state instead.
		fillInitialName();
		addListeners();
		String title = Messages.getString(182);
		// A different title key is used when an initial name was supplied.
		if (this.initialName != null)
			title = Messages.getString(276);
		getShell().setText(title);
		return composite;
	}

	public Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// OK starts enabled when allowEmpty is set or an initial name is filled in. It is
		// re-evaluated on each edit.
		getButton(IDialogConstants.OK_ID).setEnabled(allowEmpty || !(nameText.getText().equals("")));
		return control;
	}

	private void addListeners() {
		nameText.addModifyListener(textListener);
	}

	private void updateOkButton() {
		Button button = getButton(IDialogConstants.OK_ID);
		boolean ok = allowEmpty || !(nameText.getText().equals(""));
		String errorMessage=null;
		if(!ok)
			errorMessage=Messages.getString(183);
		this.setErrorMessage(errorMessage);
		// The null check tolerates calls made while no OK button exists.
		if (button != null) {
			button.setEnabled(ok);
		}
	}

	private ModifyListener textListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			initialName = nameText.getText();
			updateOkButton();
		}

	};

	private void fillInitialName() {
		if (initialName != null)
			nameText.setText(initialName);
	}

	private void createNameField(Composite parentComposite) {
		Label label = new Label(parentComposite, SWT.NONE);
		label.setText(Messages.getString(184));
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		nameText = new Text(parentComposite, SWT.BORDER | SWT.SINGLE);
		nameText.setLayoutData(data);
	}

	/**
	 * Returns the last edited text, or the empty string when no name was ever given or typed.
	 */
	public String getName() {
		return this.initialName == null ? "" : this.initialName;
	}
}
