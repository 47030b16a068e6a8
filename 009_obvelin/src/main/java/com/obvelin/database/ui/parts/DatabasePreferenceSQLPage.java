/*
 * Adds a table of SQL items to the DatabaseForwardSQLPage block; each row has a name and a reverse
 * choice, and only the reverse choice can be edited, through a read-only combo. createControl
 * builds the table and then calls loadDefaults, so the table starts with the default items until
 * loadSettings swaps in the saved ones. The item list, viewer and editor are shared with the
 * label, content, cell-modifier and resize helpers through the static access methods. Column
 * widths are split evenly and are worked out again only when the table's inner width changes.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseSQLPreferencePage;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.PreferenceSQLCellModifier;
import com.obvelin.uml.database.PreferenceSQLContentProvider;
import com.obvelin.uml.database.PreferenceSQLLabelProvider;
import com.obvelin.uml.database.PreferenceSQLResizeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class DatabasePreferenceSQLPage extends DatabaseForwardSQLPage {

	private TableViewer tableViewer;
	private ComboBoxCellEditor reverseEditor;

	private static final String COLUMN_NAME = "name"; //$NON-NLS-1$
	private static final String COLUMN_REVERSE = "reverse"; //$NON-NLS-1$
	/**
	 * ComboBoxCellEditor works with indexes into this array, so reordering it changes which choice
	 * each index means.
	 */
	public static final String[] REVERSE_CHOICES = new String[] { DatabaseNames.REVERSE_DEFAULT, DatabaseNames.REVERSE_YES, DatabaseNames.REVERSE_NO };

	/**
	 * Starts at -1000, a value the first measured width will not match, so the first
	 * refreshColumnWidths call lays out the columns.
	 */
	private int lastWidth = -1000;
	/**
	 * Null until loadDefaults or loadSettings runs; each load replaces the whole list instead of
	 * changing it.
	 */
	private ArrayList items;

	public DatabasePreferenceSQLPage(DialogPage page) {
		super(page);
	}

	@Override
	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		((DatabaseSQLPreferencePage) getPage()).setButtonLayoutData(button);
		return button;
	}

	@Override
	public void loadSettings() {
		super.loadSettings();
		// The saved items replace the list and become the viewer's input, and then the column
		// widths are checked again.
		items = DatabasePreferences.getInstance().getSQLItems();
		tableViewer.setInput(items);
		refreshColumnWidths();
	}

	@Override
	public void refresh() {

	}

	public List getItems() {
		return items;
	}
	
	@Override
	public void loadDefaults() {
		super.loadDefaults();
		items = DatabasePreferences.getInstance().getDefaultSQLItems();
		tableViewer.setInput(items);
		refreshColumnWidths();
	}

	@Override
	public Composite createControl(Composite parent) {
		Composite container = super.createControl(parent);
		Composite composite = new Group(container, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		composite.setLayoutData(data);
		((Group) composite).setText(Messages2.getString(1614));
		composite.setFont(parent.getFont());

		// Store the New table
		tableViewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);

		tableViewer.setLabelProvider(new PreferenceSQLLabelProvider(this));
		tableViewer.setContentProvider(new PreferenceSQLContentProvider(this));

		// The column properties identify the values changed by the cell modifier.
		tableViewer.setColumnProperties(new String[] { COLUMN_NAME, COLUMN_REVERSE });

		tableViewer.setCellModifier(new PreferenceSQLCellModifier(this));

		Table table = tableViewer.getTable();

		// Only the reverse column is editable, through a read-only combo.
		reverseEditor = new ComboBoxCellEditor(table, REVERSE_CHOICES, SWT.READ_ONLY);
		// The null editor leaves the name column read-only.
		tableViewer.setCellEditors(new CellEditor[] { null, reverseEditor });

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 200;
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		table.setFont(parent.getFont());

		TableLayout layout1 = new TableLayout();
		table.setLayout(layout1);

		TableColumn col = new TableColumn(table, SWT.NONE);
		col.setText(Messages2.getString(1615));

		col = new TableColumn(table, SWT.NONE);
		col.setText(Messages2.getString(1616));

		table.addControlListener(new PreferenceSQLResizeAdapter(this));

		// Fills the table with the default items while the control is built, before any saved
		// settings load.
		loadDefaults();

		return container;
	}

	private void refreshColumnWidths() {
		if (tableViewer == null)
			return;

		final Table table = tableViewer.getTable();

		// Example: a table 402 pixels wide with a 1-pixel border gives a width of 400, so each of
		// the two columns gets 200. A width equal to the last call's returns early.
		int width = table.getBounds().width - 2 * table.getBorderWidth();
		if (width == lastWidth) {
			return;
		}
		lastWidth = width;
		// When the width is zero or less, the columns are only packed to fit their content.
		boolean refreshColumnWidth = width > 0;

		TableColumn[] columns = table.getColumns();
		int space = (width / columns.length);

		for (int i = 0; i < columns.length; i++) {
			columns[i].pack();
			if (refreshColumnWidth) {
				columns[i].setWidth(space);
			}
		}
	}

	@Override
	public IStatus getStatus() {

		// Null reports no error for this block.
		return null;
	}

	// Accessors used by the table's providers and listeners.
	public static ArrayList accessItems(DatabasePreferenceSQLPage page) {
		return page.items;
	}

	public static ComboBoxCellEditor accessReverseEditor(DatabasePreferenceSQLPage page) {
		return page.reverseEditor;
	}

	public static TableViewer accessTableViewer(DatabasePreferenceSQLPage page) {
		return page.tableViewer;
	}

	public static void accessRefreshColumnWidths(DatabasePreferenceSQLPage page) {
		page.refreshColumnWidths();
	}
}
