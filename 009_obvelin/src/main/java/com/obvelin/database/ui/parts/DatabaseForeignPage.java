package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.database.ForeignPageChangeListener;
import com.obvelin.uml.database.ForeignPageModifyListener;
import com.obvelin.uml.database.ForeignPageSelectionListener;
import com.obvelin.uml.database.ForeignPageTextListener;
import com.obvelin.uml.database.Messages4;

import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Tab of a foreign key: its name (made from the two tables while the check button is on), the
 * table it refers to, its columns (they refer to the primary key of that table, in order), its
 * actions on update and delete, match type, deferrability, cascade and nullable settings and its
 * description. A new key of a table is edited freely; an existing key keeps its name, table and
 * columns.
 */
public class DatabaseForeignPage {

	/** The SQL match types of a key; the first is the default and writes nothing. */
	public static final String[] MATCH_TYPES = { DatabaseForeign.MATCH_SIMPLE, "FULL", "PARTIAL" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** The JDBC rules of the Torque actions of DatabaseForeign.getTorqueDefaultMethod, in order. */
	private static final short[] RULES = { DatabaseMetaData.importedKeyNoAction, DatabaseMetaData.importedKeyCascade,
			DatabaseMetaData.importedKeySetNull, DatabaseMetaData.importedKeyRestrict };

	/** The JDBC deferrabilities offered, the first being the default. */
	private static final short[] DEFERRABILITIES = { DatabaseMetaData.importedKeyNotDeferrable,
			DatabaseMetaData.importedKeyInitiallyImmediate, DatabaseMetaData.importedKeyInitiallyDeferred };

	private DialogPage dialogPage;

	private DatabaseTable table;

	private DatabaseForeign foreign;

	private boolean editable;

	private Text inputText;

	private Button checkButton;

	private Combo tableCombo;

	private org.eclipse.swt.widgets.List columnList;

	private Combo updateCombo;

	private Combo deleteCombo;

	private Combo matchCombo;

	private Combo deferrabilityCombo;

	private Button cascadeButton;

	private Button nullableButton;

	private Text descriptionText;

	/**
	 * Tab of a new foreign key of the table.
	 */
	public DatabaseForeignPage(DialogPage dialogPage, DatabaseTable table) {
		this.dialogPage = dialogPage;
		this.table = table;
		this.editable = true;
	}

	/**
	 * Tab of an existing foreign key; its rules, settings and description change only when
	 * editable.
	 */
	public DatabaseForeignPage(DialogPage dialogPage, DatabaseForeign foreign, boolean editable) {
		this.dialogPage = dialogPage;
		this.foreign = foreign;
		this.table = foreign.getLocal();
		this.editable = editable;
	}

	public static DialogPage getDialogPage(DatabaseForeignPage page) {
		return page.dialogPage;
	}

	public static Button getCheckButton(DatabaseForeignPage page) {
		return page.checkButton;
	}

	public static Text getInputText(DatabaseForeignPage page) {
		return page.inputText;
	}

	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		boolean fresh = foreign == null;

		new Label(composite, SWT.NONE).setText(Messages4.getString(110));
		inputText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		inputText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		new Label(composite, SWT.NONE);
		checkButton = new Button(composite, SWT.CHECK);
		checkButton.setText("FK_*"); //$NON-NLS-1$
		checkButton.setEnabled(fresh);
		checkButton.setSelection(fresh);
		inputText.setEditable(false);

		new Label(composite, SWT.NONE).setText("foreignTable"); //$NON-NLS-1$
		tableCombo = new Combo(composite, SWT.READ_ONLY);
		tableCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		tableCombo.setEnabled(fresh);

		new Label(composite, SWT.NONE).setText("reference"); //$NON-NLS-1$
		columnList = new org.eclipse.swt.widgets.List(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData listData = new GridData(GridData.FILL_BOTH);
		listData.heightHint = 80;
		columnList.setLayoutData(listData);
		columnList.setEnabled(fresh);

		updateCombo = createCombo(composite, "onUpdate", DatabaseForeign.getTorqueDefaultMethod()); //$NON-NLS-1$
		deleteCombo = createCombo(composite, "onDelete", DatabaseForeign.getTorqueDefaultMethod()); //$NON-NLS-1$
		matchCombo = createCombo(composite, "match", MATCH_TYPES); //$NON-NLS-1$
		deferrabilityCombo = createCombo(composite, "deferrable", new String[] { DatabaseForeign.NONE, //$NON-NLS-1$
				DatabaseForeign.DEFERRABLE_IMMEDIATE, DatabaseForeign.DEFERRABLE_DEFERRED });
		deferrabilityCombo.setEnabled(fresh);

		new Label(composite, SWT.NONE);
		cascadeButton = new Button(composite, SWT.CHECK);
		cascadeButton.setText("cascade"); //$NON-NLS-1$
		cascadeButton.setEnabled(editable);
		new Label(composite, SWT.NONE);
		nullableButton = new Button(composite, SWT.CHECK);
		nullableButton.setText(DatabaseColumn.NULL);
		nullableButton.setEnabled(editable);

		new Label(composite, SWT.NONE).setText("description"); //$NON-NLS-1$
		descriptionText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP);
		GridData descriptionData = new GridData(GridData.FILL_HORIZONTAL);
		descriptionData.heightHint = 40;
		descriptionText.setLayoutData(descriptionData);
		descriptionText.setEditable(editable);

		fillControls();
		if (editable) {
			inputText.addModifyListener(new ForeignPageTextListener(this));
			checkButton.addSelectionListener(new ForeignPageSelectionListener(this));
			tableCombo.addModifyListener(new ForeignPageChangeListener(this));
			columnList.addSelectionListener(new ForeignPageSelectionListener(this));
			descriptionText.addModifyListener(new ForeignPageModifyListener(this));
		}
		return composite;
	}

	private Combo createCombo(Composite parent, String label, String[] items) {
		new Label(parent, SWT.NONE).setText(label);
		Combo combo = new Combo(parent, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setItems(items);
		combo.select(0);
		combo.setEnabled(editable);
		return combo;
	}

	/**
	 * Shows the key's values, or the tables and columns to choose from for a new key.
	 */
	private void fillControls() {
		List tables = table.getSchema() == null ? new ArrayList() : table.getSchema().getTables();
		for (int i = 0; i < tables.size(); i++) {
			tableCombo.add(((DatabaseTable) tables.get(i)).getName());
		}
		List columns = table.getColumns();
		for (int i = 0; i < columns.size(); i++) {
			columnList.add(((DatabaseColumn) columns.get(i)).getName());
		}
		if (foreign == null) {
			if (tableCombo.getItemCount() > 0) {
				tableCombo.select(0);
			}
			return;
		}
		inputText.setText(foreign.getName());
		tableCombo.setText(foreign.getForeignTable() == null ? "" : foreign.getForeignTable()); //$NON-NLS-1$
		List keyColumns = foreign.getForeignColumns();
		boolean nullable = !keyColumns.isEmpty();
		for (int i = 0; i < keyColumns.size(); i++) {
			String name = ((DatabaseAbstractColumn) keyColumns.get(i)).getName();
			columnList.select(Arrays.asList(columnList.getItems()).indexOf(name));
			DatabaseColumn column = table.getColumn(name);
			nullable &= column != null && !column.isRequired();
		}
		updateCombo.setText(foreign.getOnUpdate());
		deleteCombo.setText(foreign.getOnDelete());
		matchCombo.setText(foreign.getMatchType());
		deferrabilityCombo.setText(foreign.getDeferrable());
		cascadeButton.setSelection("cascade".equals(foreign.getOnDelete())); //$NON-NLS-1$
		nullableButton.setSelection(nullable);
		descriptionText.setText(foreign.getDescription() == null ? "" : foreign.getDescription()); //$NON-NLS-1$
	}

	/**
	 * Follows the check button: while on, the name of a new key is made from its two tables.
	 */
	public void refreshControls() {
		String name = "FK_" + table.getName() + "_" + tableCombo.getText(); //$NON-NLS-1$ //$NON-NLS-2$
		if (checkButton.getSelection() && !name.equals(inputText.getText())) {
			inputText.setText(name);
		}
		inputText.setEditable(foreign == null && !checkButton.getSelection());
	}

	/**
	 * Null when the values make a key; an error when the name is empty, the referenced table has
	 * no primary key, or the columns chosen do not match it in number.
	 */
	public IStatus getStatus() {
		if (checkButton.getSelection() && foreign == null) {
			refreshControls();
		}
		if (getForeignKeyName().length() == 0) {
			return error(Messages4.getString(1950));
		}
		if (foreign != null) {
			return null;
		}
		DatabaseTable referenced = table.getSchema() == null ? null : table.getSchema().getTable(getReferencedTable());
		if (referenced == null || referenced.getPrimaryIndexColumns().isEmpty()) {
			return error(getReferencedTable());
		}
		if (getColumns().size() != getReferencedColumns().size()) {
			return error(getForeignKeyName());
		}
		return null;
	}

	private static IStatus error(String message) {
		return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, message, null);
	}

	public String getForeignKeyName() {
		return inputText.getText().trim();
	}

	public String getReferencedTable() {
		return tableCombo.getText();
	}

	/**
	 * The names of the chosen columns of the table.
	 */
	public List getColumns() {
		return Arrays.asList(columnList.getSelection());
	}

	/**
	 * The names of the primary key columns of the referenced table, in their order.
	 */
	public List getReferencedColumns() {
		List names = new ArrayList();
		DatabaseTable referenced = table.getSchema() == null ? null : table.getSchema().getTable(getReferencedTable());
		List columns = referenced == null ? new ArrayList() : referenced.getPrimaryIndexColumns();
		for (int i = 0; i < columns.size(); i++) {
			names.add(((DatabaseAbstractColumn) columns.get(i)).getName());
		}
		return names;
	}

	/**
	 * The JDBC rule (DatabaseMetaData.importedKey...) of the action on update, as text.
	 */
	public String getUpdateRule() {
		return String.valueOf(RULES[Math.max(updateCombo.getSelectionIndex(), 0)]);
	}

	public String getDeleteRule() {
		return String.valueOf(RULES[Math.max(deleteCombo.getSelectionIndex(), 0)]);
	}

	/**
	 * The JDBC deferrability (DatabaseMetaData.importedKey...) chosen.
	 */
	public short getDeferrability() {
		return DEFERRABILITIES[Math.max(deferrabilityCombo.getSelectionIndex(), 0)];
	}

	public String getMatchType() {
		return matchCombo.getText();
	}

	public boolean isCascade() {
		return cascadeButton.getSelection();
	}

	public boolean isNullable() {
		return nullableButton.getSelection();
	}

	public String getDescription() {
		return descriptionText.getText().trim();
	}
}
