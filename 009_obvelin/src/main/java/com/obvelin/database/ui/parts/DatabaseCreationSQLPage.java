package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseSQL;
import com.obvelin.uml.database.CreationSQLPageTextListener;
import com.obvelin.uml.database.Messages4;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The name of the SQL file to create, with the kind of statement delimiter its script uses.
 */
public class DatabaseCreationSQLPage extends DatabaseSQLPage {

	private Combo typeCombo;

	public DatabaseCreationSQLPage(DialogPage dialogPage) {
		super(dialogPage);
	}

	@Override
	public Composite createControl(Composite parent) {
		Composite container = super.createControl(parent);
		Composite composite = createContainer(container);
		((GridLayout) composite.getLayout()).numColumns = 2;
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages4.getString(653));
		label.setFont(parent.getFont());
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		typeCombo.setItems(DatabaseSQL.getSQLTypes());
		typeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeCombo.addModifyListener(new CreationSQLPageTextListener(this));
		return container;
	}

	/**
	 * Shows the default name and the delimiter kind of the preferences.
	 */
	public void initialize() {
		updateText();
		typeCombo.setText(DatabasePreferences.getSQLType());
	}

	/**
	 * The name as typed, without the file extension; null while blank.
	 */
	public String getText() {
		return getBaseName();
	}

	public void setText(String value) {
		setFileName(value);
	}

	/**
	 * The kind of statement delimiter chosen (one of DatabaseSQL.getSQLTypes).
	 */
	public String getSqlText() {
		return typeCombo.getText();
	}
}
