/*
 * Base for title-area dialogs that edit the schema name of a SchemaEditModel through one combo
 * box. A caller passes the model to applySchema before opening. createDialogArea then builds the
 * combo from items supplied by the subclass, and loadCombo copies the model's schema into it.
 * Pressing OK writes the combo text back through saveCombo before the dialog closes. Subclasses
 * supply the dialog title, message, shell title and combo items.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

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

public abstract class AbstractEditDialog extends StatusTitleDialog implements
		SchemaEditable {

	/**
	 * Created in createCombo, so it is null until the dialog area has been built.
	 */
	protected Combo schemaCombo;

	protected SchemaEditModel model;

	abstract protected String getDialogTitle();

	public AbstractEditDialog(Shell shell, IProject project) {
		super(shell);
	}

	public abstract String getMessage();

	protected abstract String getShellTitle();

	/**
	 * Must be called before the dialog area is built, because loadCombo and saveCombo both read
	 * model.
	 */
	public void applySchema(SchemaEditModel schema) {
		model = schema;
	}

	protected abstract String[] getComboItems();

	@Override
	protected void okPressed() {
		saveCombo();
		super.okPressed();
	}

	/**
	 * Opens the dialog and returns the window return code from open(). The model is written only
	 * when OK was pressed.
	 */
	public int getSchemaFlags() {
		return open();
	}

	protected void saveCombo() {
		String name = schemaCombo.getText();
		// An empty combo text is stored as null, so the model never holds an empty schema name;
		// loadCombo maps null back to "".
		if (name.equals("")) {
			model.setSchema(null);
		} else {
			model.setSchema(name);
		}
	}

	protected void loadCombo() {
		String name = model.getSchema();
		if (name == null) {
			schemaCombo.setText("");
		} else {
			schemaCombo.setText(name);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(getDialogTitle());
		setMessage(getMessage());

		// The combo goes inside the superclass composite, and loadCombo has to follow createCombo
		// because schemaCombo is null until then.
		Composite content = (Composite) super.createDialogArea(parent);
		createCombo(content);
		loadCombo();

		getShell().setText(getShellTitle());
		return content;
	}

	protected void createCombo(Composite content) {
		Composite superContent = new Composite(content, SWT.NULL);
		superContent.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		superContent.setLayout(layout);

		Label comboLabel = new Label(superContent, SWT.NULL);
		comboLabel.setText(Messages.get(653));
		comboLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		schemaCombo = new Combo(superContent, SWT.NULL);
		schemaCombo.setItems(getComboItems());
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		schemaCombo.setLayoutData(data);
	}

	protected void setOkEnabled(boolean enabled) {
		// getButton returns null before the button bar exists, hence the check.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(enabled);
		}
	}

}
