package com.obvelin.database.ui.parts;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.uml.database.ForeignColumnDefinition;
import com.obvelin.uml.database.ForeignColumnPageSelectListener;

import java.util.List;
import java.util.Properties;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

/**
 * Column tab of a foreign key column: the column of the table (as the column tab shows it) and
 * the primary key column of the referenced table it refers to.
 */
public class DatabaseForeignColumnPage extends DatabaseColumnPage {

	private DatabaseForeign foreign;

	private DatabasePrimaryIndexColumn primaryColumn;

	private Combo primaryColumnCombo;

	public DatabaseForeignColumnPage(DialogPage page, boolean editable) {
		super(page, editable);
	}

	public void setForeign(DatabaseForeign foreign) {
		this.foreign = foreign;
	}

	public void setPrimaryColumn(DatabasePrimaryIndexColumn primaryColumn) {
		this.primaryColumn = primaryColumn;
	}

	public static DatabaseForeign getForeignColumn(DatabaseForeignColumnPage page) {
		return page.foreign;
	}

	public static Combo getPrimaryColumnCombo(DatabaseForeignColumnPage page) {
		return page.primaryColumnCombo;
	}

	public static void setPrimaryIndexColumn(DatabaseForeignColumnPage page, DatabaseObject primaryColumn) {
		page.primaryColumn = (DatabasePrimaryIndexColumn) primaryColumn;
	}

	@Override
	public Composite createControl(Composite parent) {
		Composite composite = super.createControl(parent);
		new Label(composite, SWT.NONE).setText(ForeignColumnDefinition.REFERENCED_COLUMN);
		primaryColumnCombo = new Combo(composite, SWT.READ_ONLY);
		primaryColumnCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		List primaryColumns = foreign.getForeign() == null ? null : foreign.getForeign().getPrimaryIndexColumns();
		for (int i = 0; primaryColumns != null && i < primaryColumns.size(); i++) {
			primaryColumnCombo.add(((DatabaseAbstractColumn) primaryColumns.get(i)).getName());
		}
		primaryColumnCombo.setEnabled(editable);
		primaryColumnCombo.addSelectionListener(new ForeignColumnPageSelectListener(this));
		fillFields();
		return composite;
	}

	/**
	 * Shows the column's values and the referenced column chosen (of an existing key column, the
	 * one it refers to).
	 */
	@Override
	public void fillFields() {
		super.fillFields();
		if (primaryColumnCombo == null) {
			return;
		}
		if (getColumn() instanceof DatabaseForeignColumn) {
			String referenced = ((DatabaseForeignColumn) getColumn()).getReferencedColumn();
			primaryColumnCombo.setText(referenced == null ? "" : referenced); //$NON-NLS-1$
		} else if (primaryColumn != null) {
			primaryColumnCombo.setText(primaryColumn.getName());
		}
	}

	/**
	 * Shows the values again, once the wizard page is set up.
	 */
	public void loadColumn() {
		fillFields();
	}

	/**
	 * The tab keeps nothing that follows other fields: the column and referenced column are read
	 * when the page asks for them.
	 */
	public void handleEvent(Event event) {
	}

	public String getColumnName() {
		return getName();
	}

	/**
	 * The settings of the key column besides its name: the referenced column (ForeignColumnDefinition.REFERENCED_COLUMN).
	 */
	public Properties getColumnProperties() {
		Properties properties = new Properties();
		if (primaryColumnCombo.getText().length() > 0) {
			properties.setProperty(ForeignColumnDefinition.REFERENCED_COLUMN, primaryColumnCombo.getText());
		}
		return properties;
	}
}
