/*
 * Dialog that names a foreign key of a table and shows the referenced table and the owning table.
 * createDialogArea builds a name field, a read-only combo of columnNames preset to
 * foreignTableName, and a read-only field holding the owning table's name, fills in the values,
 * and only then attaches the listener that calls validate on name edits. validate enables OK only
 * for a non-empty name, a non-blank referenced table and, when a clash check applies, a name that
 * is not already used by this table's foreign keys or by the referenced table's incoming
 * references. getName and getColumn read the fields back.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.UMLPlugin;

import java.util.Iterator;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ForeignKeyCreateDialog extends AbstractDialog {

	/**
	 * When true the name is checked for clashes even if it equals originalName; when false,
	 * keeping originalName skips the check, so an unchanged key does not clash with itself.
	 */
	private boolean allowDuplicate;

	private String[] columnNames;

	private String originalName;

	private DatabaseTable table;

	/**
	 * Referenced table name: presets the combo, must be non-blank for OK to enable, and is looked
	 * up by findTable during validation.
	 */
	private String foreignTableName;

	protected StringDialogField nameField;

	private ComboDialogField columnField;

	private StringDialogField tableField;

	public ForeignKeyCreateDialog(String[] columnNames, String originalName,
			DatabaseTable table, String foreignTableName, boolean allowDuplicate) {
		super(UMLPlugin.getActiveWorkbenchShell());
		this.columnNames = columnNames;
		this.table = table;
		this.foreignTableName = foreignTableName;
		this.originalName = originalName;
		this.allowDuplicate = allowDuplicate;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle(Messages2.getString(535));
		getShell().setText(Messages2.getString(536));
		setMessage(null);
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite result = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		result.setLayout(layout);
		result.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Values are filled in before the listener is attached, so the initial setText calls do
		// not reach validate through it; initializeValues calls validate itself instead.
		createControls(result);
		initializeValues();
		hookListeners();
		return result;
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		// The OK button exists only once the button bar is built; the earlier validate call from
		// initializeValues returned at the null check, so this call makes the first real decision.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		validate();
		return control;
	}

	private void hookListeners() {
		nameField.setDialogFieldListener(new ForeignKeyDialogFieldListener(
				this));
	}

	final void validate() {
		setErrorMessage(null);
		final Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton == null) {
			return;
		}
		String nameString = nameField.getText();
		boolean run = true;
		// An empty name disables OK and shows the name-required message.
		if (nameString.equals("")) {
			run = false;
			setErrorMessage(Messages2.getString(545));
		} else if (foreignTableName == null
				|| foreignTableName.trim().length() == 0) {
			run = false;
		} else if (allowDuplicate || (!allowDuplicate && !nameString.equals(originalName))) {
			// the name must be unused on this table and on the referenced table
			if (DatabaseForeign.getDatabaseForeign(table.getForeignKeys(),
					nameString) != null) {
				run = false;
				setErrorMessage(Messages2.getString(361));

			}
			// findTable throws IllegalStateException when foreignTableName matches no table in the
			// schema, so it must name an existing table; both clash checks show the same message.
			if (DatabaseForeign.getDatabaseForeign(findTable(
					foreignTableName).getForeignKeysReference(), nameString) != null) {

				run = false;
				setErrorMessage(Messages2.getString(361));
			}
		}

		if (okButton != null) {
			okButton.setEnabled(run);
		}
	}

	private void initializeValues() {

		// A null originalName leaves the name field empty, which validate then rejects.
		if (originalName != null) {
			nameField.setText(originalName);
		}
		if (foreignTableName != null) {
			columnField.setText(foreignTableName);
		}
		// The owning table's name, shown in a field made non-editable in createControls.
		tableField.setText(table.getName());
		validate();
	}

	private void createControls(Composite container) {
		PixelConverter converter = new PixelConverter(container);
		// The name field's width hint is 50 average character widths, converted to pixels for the
		// container's font.
		int columns = 50;
		int indexColumnsHint = converter.convertWidthInCharsToPixels(columns);

		nameField = new StringDialogField();
		nameField.setLabelText(Messages2.getString(544));
		// Spans all 4 grid columns, so each field sits on its own row.
		nameField.doFillIntoGrid(container, 4);
		LayoutUtil
				.setHorizontalGrabbing(nameField.getTextControl(container));
		LayoutUtil.setWidthHint(nameField
				.getTextControl(container), indexColumnsHint);
		nameField.setFocus();

		// Read-only, so the user can only pick from columnNames.
		columnField = new ComboDialogField(SWT.READ_ONLY);
		columnField.setLabelText(Messages2.getString(523));
		columnField.setItems(columnNames);
		columnField.doFillIntoGrid(container, 4);

		tableField = new StringDialogField();
		tableField.setLabelText(Messages2.getString(524));
		tableField.doFillIntoGrid(container, 4);
		tableField.getTextControl(container).setEditable(false);
	}

	public String getName() {
		return nameField.getText();
	}

	/**
	 * Returns the combo's text, which starts as foreignTableName.
	 */
	public String getColumn() {
		return columnField.getText();
	}

	/**
	 * Linear search of the owning table's schema by exact name; the loop variable shadows the
	 * table field.
	 */
	private DatabaseTable findTable(String name) {
		for (Iterator it = table.getSchema().getTables().iterator(); it
				.hasNext();) {
			DatabaseTable table = (DatabaseTable) it.next();
			if (table.getName().equals(name)) {
				return table;
			}
		}
		throw new IllegalStateException();
	}

}
