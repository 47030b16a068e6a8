/*
 * Abstract dialog that edits a schema model's name through a combo. Subclasses supply the titles,
 * the message and the suggested items. createDialogArea builds the combo and fills it from the
 * model, and okPressed writes the combo text back before closing. setModel must be called before
 * the area is built or OK is pressed, since both read the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public abstract class SchemaNameDialog extends StatusTitleDialog implements
		AssociationEditor {
	public Combo combo;
	public SchemaEditModel model;

	public SchemaNameDialog(Shell parentShell, IProject p) {
		super(parentShell);
	}

	public abstract String getDialogTitle();

	public abstract String getDialogMessage();

	public abstract String getShellTitle();

	public abstract String[] getComboItems();

	public void setModel(SchemaEditModel model) {
		this.model = model;
	}

	public void okPressed() {
		// The value is saved first because super.okPressed closes the dialog, which disposes the
		// combo.
		saveValue();
		super.okPressed();
	}

	public int showDialog() {
		return open();
	}

	/**
	 * Stores the combo text as schema name; an empty text clears it.
	 */
	public void saveValue() {
		String value = combo.getText();
		if (value.equals("")) { //$NON-NLS-1$
			model.setSchemaName((String) null);
		} else {
			model.setSchemaName(value);
		}
	}

	public void loadValue() {
		String name = model.getSchemaName();
		if (name == null) {
			combo.setText(""); //$NON-NLS-1$
		} else {
			combo.setText(name);
		}
	}

	public Control createDialogArea(Composite parent) {
		setTitle(getDialogTitle());
		setMessage(getDialogMessage());

		Composite composite = (Composite) super.createDialogArea(parent);

		createComboControl(composite);

		// loadValue writes into the combo, so it must run after createComboControl.
		loadValue();

		getShell().setText(getShellTitle());

		return composite;
	}

	public void createComboControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		GridLayout layout = new GridLayout();
		// Two columns put the label and the combo side by side on one row.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NULL);
		label.setText(Messages.getString(653));
		data = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(data);

		combo = new Combo(composite, SWT.NULL);

		// The items are only suggestions; the combo is created without a read-only style, so any
		// typed text is saved.
		combo.setItems(getComboItems());
		data = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(data);
	}

	public void setOkEnabled(boolean enabled) {
		Button button = getButton(IDialogConstants.OK_ID);
		// Before the button bar exists there is no OK button, and the call does nothing.
		if (button != null) {
			button.setEnabled(enabled);
		}
	}
}
