/*
 * Builds a tab page for editing a table's foreign keys: an upper viewer lists keys and a lower one
 * lists the selected key's column mappings. Its state is two maps shared with the listener
 * classes. foreignKeys maps a key name to a descriptor whose ftn is used as the referenced table's
 * name. columnMappings maps the same name to a List of rows, each giving a local column as name
 * and a referenced primary-key column as ms. Listeners edit the maps in place and call back here
 * to refresh views, while getInfo validates them.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ForeignKeyPage extends AbstractImageComposite implements SchemaPageHost {

	public static final int COLUMN_WIDTH = 30;
	/**
	 * Order matters: AddKeyListener uses the last entry, "none", as a new key's default. Both
	 * action combos list these values by index.
	 */
	public static final String[] ACTIONS = new String[] { "cascade", "setnull", "restrict", "none" };
	public static final String FOREIGN_COLUMN_PROPERTY = "foreign";
	public static final String PRIMARY_COLUMN_PROPERTY = "primary";
	private static final String NAME_PROPERTY = "name";
	private static final String FOREIGN_TABLE_NAME_PROPERTY = "foreignTableName";
	private static final String ON_UPDATE_PROPERTY = "onUpdate";
	private static final String ON_DELETE_PROPERTY = "onDelete";
	TableViewer columnViewer;
	TableViewer keyViewer;
	ComboBoxCellEditor foreignColumnEditor;
	ComboBoxCellEditor primaryColumnEditor;
	ComboBoxCellEditor onUpdateEditor;
	ComboBoxCellEditor onDeleteEditor;
	TableEditModel editModel;
	/**
	 * Maps a key name to its descriptor. It must hold the same names as columnMappings; add,
	 * rename and remove update both maps together.
	 */
	Map foreignKeys;
	/**
	 * Maps a key name to a mutable List of mapping rows, which the add, remove and cell-modifier
	 * code edit in place.
	 */
	Map columnMappings;
	/**
	 * Supplies the local column names that mappings may use.
	 */
	private ColumnDescriptor tableModel;
	ChangeListener listener;
	/**
	 * These sentinels will not match a measured width, so the first resizeColumns call lays out
	 * both tables.
	 */
	private int lastKeyWidth = -1000;
	private int lastColumnWidth = -1000;
	private Button addColumnButton;
	private Button removeColumnButton;
	private Button addKeyButton;
	private Button editKeyButton;
	private Button removeKeyButton;

	/**
	 * The constructor is private, so this is the way to build the page. It stores the shared maps
	 * and models, adds a TabItem on parent showing this composite, sets the tab image, then builds
	 * both tables and their buttons.
	 */
	public static ForeignKeyPage create(ChangeListener listener, TabFolder parent, TableEditModel editModel,
			ColumnDescriptor tableModel, Map foreignKeys, Map columnMappings) {
		ForeignKeyPage instance = new ForeignKeyPage(parent, SWT.NONE);
		instance.listener = listener;
		instance.foreignKeys = foreignKeys;
		instance.columnMappings = columnMappings;
		instance.editModel = editModel;
		instance.tableModel = tableModel;
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		instance.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		instance.setLayoutData(data);
		instance.tabItem = new TabItem(parent, SWT.NONE);
		instance.tabItem.setText(Messages2.getString(531));
		instance.tabItem.setControl(instance);
		instance.setImage(ImageUtil.createImage(instance.getTabImageDescriptor()));
		instance.buildLayout();
		return instance;
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(86));
	}

	/**
	 * The key table and its buttons are placed in the upper composite, and the mapping table with
	 * its buttons in the lower one.
	 */
	private void buildLayout() {
		Composite keyComposite = new Composite(this, SWT.NONE);
		GridData data1 = new GridData(GridData.FILL_BOTH);
		data1.horizontalSpan = 4;
		keyComposite.setLayoutData(data1);
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 2;
		layout1.marginHeight = 5;
		layout1.marginWidth = 5;
		keyComposite.setLayout(layout1);
		createKeyTable(keyComposite);
		createKeyButtons(keyComposite);
		Composite pedigreeComposite = new Composite(this, SWT.NONE);
		GridData data2 = new GridData(GridData.FILL_BOTH);
		data2.horizontalSpan = 4;
		pedigreeComposite.setLayoutData(data2);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 2;
		layout2.marginHeight = 5;
		layout2.marginWidth = 5;
		pedigreeComposite.setLayout(layout2);
		createColumnTable(pedigreeComposite);
		createColumnButtons(pedigreeComposite);
	}

	private void createColumnButtons(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(data);
		RowLayout buttonLayout = new RowLayout(SWT.VERTICAL);
		buttonComposite.setLayout(buttonLayout);
		buttonLayout.justify = true;
		buttonLayout.marginBottom = 5;
		buttonLayout.marginLeft = 5;
		buttonLayout.marginRight = 5;
		buttonLayout.marginTop = 5;
		buttonLayout.spacing = 5;
		// With pack false, RowLayout gives every button the same size, stacked vertically at the
		// top of the cell.
		buttonLayout.pack = false;
		addColumnButton = new Button(buttonComposite, SWT.PUSH);
		addColumnButton.setText(Messages2.getString(343));
		addColumnButton.addSelectionListener(new AddColumnsListener(this));
		removeColumnButton = new Button(buttonComposite, SWT.PUSH);
		removeColumnButton.setText(Messages2.getString(164));
		removeColumnButton.addSelectionListener(new RemoveColumnListener(this));
	}

	private void createKeyButtons(Composite parent) {
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		buttonComposite.setLayoutData(data);
		RowLayout buttonLayout = new RowLayout(SWT.VERTICAL);
		buttonComposite.setLayout(buttonLayout);
		buttonLayout.justify = true;
		buttonLayout.marginBottom = 5;
		buttonLayout.marginLeft = 5;
		buttonLayout.marginRight = 5;
		buttonLayout.marginTop = 5;
		buttonLayout.spacing = 5;
		buttonLayout.pack = false;
		addKeyButton = new Button(buttonComposite, SWT.PUSH);
		addKeyButton.setText(Messages2.getString(162));
		addKeyButton.addSelectionListener(new AddKeyListener(this));
		editKeyButton = new Button(buttonComposite, SWT.PUSH);
		editKeyButton.setText(Messages2.getString(163));
		editKeyButton.addSelectionListener(new EditKeyListener(this));
		removeKeyButton = new Button(buttonComposite, SWT.PUSH);
		removeKeyButton.setText(Messages2.getString(164));
		removeKeyButton.addSelectionListener(new RemoveKeyListener(this));
	}

	/**
	 * Expects a selected key; the edit button that triggers this is enabled only while one is
	 * selected. The dialog opens with the key's current name and ftn.
	 */
	final void editForeignKey() {
		String originalName = (String) ((StructuredSelection) keyViewer.getSelection()).getFirstElement();
		ColumnDescriptor descriptor = getSelectedKey();
		String originalTo = (String) descriptor.getProperty("ftn");
		ForeignKeyCreateDialog dialog = new ForeignKeyCreateDialog(
				toStringArray(getAvailableKeyNames((String) null)), originalName,
				(DatabaseTable) this.editModel.getSourceObject(), originalTo, false);
		if (dialog.open() == Window.OK) {
			String name = dialog.getName();
			// A rename moves the descriptor and the mapping list under the new name in both maps.
			// For example, renaming a to b leaves no entry for a.
			if (!name.equals(originalName)) {
				foreignKeys.put(name, foreignKeys.remove(originalName));
				columnMappings.put(name, columnMappings.remove(originalName));
			}
			getInfo();
			updateButtonStates();
			keyViewer.setSelection(new StructuredSelection(name));
			listener.onChanged();
		}
	}

	/**
	 * Add key is always on, and edit and remove key need a selected key. Add column also needs an
	 * unmapped primary-key column in the referenced table. Remove column needs a selected mapping
	 * row.
	 */
	final void updateButtonStates() {
		addKeyButton.setEnabled(true);
		String selectedKey = getSelectedKeyName();
		editKeyButton.setEnabled(selectedKey != null);
		removeKeyButton.setEnabled(selectedKey != null);
		// The && keeps getPrimaryColumnNames from running without a key, where findTable would
		// find no table and throw.
		addColumnButton.setEnabled((selectedKey != null)
				&& (getPrimaryColumnNames(getSelectedForeignTableName(), null).size() != 0));
		removeColumnButton.setEnabled(getSelectedColumn() != null);
	}

	private void createColumnTable(Composite parent) {
		columnViewer = new TableViewer(parent,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		columnViewer.setLabelProvider(new ForeignKeyLabelProvider(this));
		columnViewer.setContentProvider(new TableNameContentProvider(this));
		Table table = columnViewer.getTable();
		// The middle property "a" has a null cell editor, and ColumnCellModifier accepts only the
		// other two names.
		columnViewer.setColumnProperties(new String[] { FOREIGN_COLUMN_PROPERTY, "a", PRIMARY_COLUMN_PROPERTY });
		columnViewer.setCellModifier(new ColumnCellModifier(this));
		// Both combos start empty; ColumnCellModifier.canModify fills them just before each edit.
		foreignColumnEditor = new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);
		primaryColumnEditor = new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);
		columnViewer.setCellEditors(new CellEditor[] { foreignColumnEditor, null, primaryColumnEditor });
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.heightHint = 100;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(529));
		// resizeColumns holds this untitled middle column at 30 pixels.
		new TableColumn(table, SWT.NONE).setText("");
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(530));
		table.addSelectionListener(new ColumnTableSelectionListener(this));
		table.addControlListener(new ColumnTableResizeListener(this));
	}

	private void createKeyTable(Composite parent) {
		keyViewer = new TableViewer(parent,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		keyViewer.setLabelProvider(new ForeignKeyTableLabelProvider(this));
		keyViewer.setContentProvider(new ForeignKeyNameContentProvider(this));
		Table table = keyViewer.getTable();
		keyViewer.setColumnProperties(new String[] { NAME_PROPERTY, FOREIGN_TABLE_NAME_PROPERTY, ON_UPDATE_PROPERTY,
				ON_DELETE_PROPERTY });
		keyViewer.setCellModifier(new ForeignKeyCellModifier(this));
		onUpdateEditor = new ComboBoxCellEditor(table, ACTIONS, SWT.READ_ONLY);
		onDeleteEditor = new ComboBoxCellEditor(table, ACTIONS, SWT.READ_ONLY);
		// The name cell uses a text editor and the foreign-table cell has none. The on-update and
		// on-delete cells pick from ACTIONS.
		keyViewer.setCellEditors(new CellEditor[] { new TextCellEditor(table), null, onUpdateEditor, onDeleteEditor });
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.heightHint = 100;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(532));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(547));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(533));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(534));
		table.addSelectionListener(new KeyTableSelectionListener(this));
		table.addControlListener(new KeyTableResizeListener(this));
	}

	/**
	 * Searches the source table's schema by exact name. It throws IllegalStateException when no
	 * table matches, which getInfo catches to skip the count check.
	 */
	private DatabaseTable findTable(String name) {
		Iterator iter = ((DatabaseTable) this.editModel.getSourceObject()).getSchema().getTables().iterator();
		while (iter.hasNext()) {
			DatabaseTable table = (DatabaseTable) iter.next();
			if (table.getName().equals(name)) {
				return table;
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * Returns, sorted, the names of schema tables with a primary index, minus any name used as a
	 * key in foreignKeys, plus originalName when non-empty. For example, tables a, b and c with
	 * primary indices and an existing key named b give [a, c].
	 */
	List getAvailableKeyNames(String originalName) {
		List list = new ArrayList();
		Iterator iter = ((DatabaseTable) this.editModel.getSourceObject()).getSchema().getChildren().iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if ((!(o instanceof DatabaseTable)) || (((DatabaseTable) o).getPrimaryIndex() == null))
				continue;
			list.add(((DatabaseObject) o).getName());
		}
		for (Iterator iter2 = this.foreignKeys.keySet().iterator(); iter2.hasNext();) {
			list.remove(iter2.next());
		}
		if ((originalName != null) && (!originalName.equals(""))) {
			list.add(originalName);
		}
		Collections.sort(list);
		return list;
	}

	/**
	 * Returns the local column names that no key's mapping uses, plus originalName when non-empty
	 * so an edited row can keep its column. For example, columns id, cust and ord with cust mapped
	 * give [id, ord]; editing the cust row gives [id, ord, cust].
	 */
	List getAvailableForeignColumns(String originalName) {
		List list = ColumnDescriptorUtil.getDescriptorNames((Collection) this.tableModel.getDescriptors());
		for (Iterator iter = getSelectedColumnMappings().iterator(); iter.hasNext();) {
			list.remove(((ColumnDescriptor) iter.next()).getName());
		}
		Iterator iter = this.columnMappings.values().iterator();
		while (iter.hasNext()) {
			List mappings = (List) iter.next();
			for (Iterator iter2 = mappings.iterator(); iter2.hasNext();) {
				String columnName = ((ColumnDescriptor) iter2.next()).getName();

				list.remove(columnName);
			}
		}
		if ((originalName != null) && (!originalName.equals(""))) {
			list.add(originalName);
		}
		return list;
	}

	/**
	 * Returns the primary-index column names of the named table, minus the ms values in the
	 * selected key's mappings, plus originalName when non-empty. For example, columns id and ver
	 * with ver mapped give [id]. The table must exist and have a primary index, otherwise
	 * findTable throws.
	 */
	final List getPrimaryColumnNames(String foreignTableName, String originalName) {
		DatabaseTable table = findTable(foreignTableName);
		List list = new ArrayList();
		for (Iterator iter = table.getPrimaryIndex().getColumns().iterator(); iter.hasNext();) {
			list.add(((DatabaseObject) iter.next()).getName());
		}
		for (Iterator iter = getSelectedColumnMappings().iterator(); iter.hasNext();) {
			list.remove(((ColumnDescriptor) iter.next()).getProperty("ms"));
		}
		if ((originalName != null) && (!originalName.equals(""))) {
			list.add(originalName);
		}
		return list;
	}

	/**
	 * Recomputes a table's column widths only when its inner width (bounds minus both borders)
	 * differs from the last width seen.
	 */
	final void resizeColumns() {
		if (this.keyViewer == null)
			return;
		Table keyTable = this.keyViewer.getTable();
		int keyTableWidth = keyTable.getBounds().width - 2 * keyTable.getBorderWidth();
		if (keyTableWidth != this.lastKeyWidth) {
			this.lastKeyWidth = keyTableWidth;
			boolean packed = false;
			// A width of zero or less leaves every key column at its packed size. Otherwise each
			// column gets an equal share; for example, 400 pixels over four columns gives 100
			// each.
			if ((keyTableWidth <= 0))
				packed = false;
			else {
				packed = true;
			}
			TableColumn[] keyColumns = keyTable.getColumns();
			int width = keyTableWidth / keyColumns.length;
			for (int i = 0; i < keyColumns.length; i++) {
				TableColumn column = keyColumns[i];
				column.pack();
				if (packed)
					column.setWidth(width);
			}
		}
		Table pedigreeTable = this.columnViewer.getTable();
		int pedigreeTableWidth = pedigreeTable.getBounds().width - 2 * pedigreeTable.getBorderWidth();
		if (pedigreeTableWidth != this.lastColumnWidth) {
			this.lastColumnWidth = pedigreeTableWidth;
			TableColumn[] pedigreeColumns = pedigreeTable.getColumns();
			for (int i = 0; i < pedigreeColumns.length; i++) {
				pedigreeColumns[i].pack();
			}
			if (pedigreeTableWidth <= 0)
				return;
			// The middle column gets 30 pixels and the other two split the rest; for example,
			// width 330 gives 150, 30 and 150.
			int width = (pedigreeTableWidth - 30) / 2;
			pedigreeColumns[0].setWidth(width);
			pedigreeColumns[1].setWidth(30);
			pedigreeColumns[2].setWidth(width);
		}
	}

	/**
	 * Registers selection-changed listeners on both viewers, and each call adds another pair.
	 * Until it runs, choosing a key does not reload the mapping table.
	 */
	public void refresh() {
		this.keyViewer.addSelectionChangedListener(new KeySelectionChangedListener(this));
		this.columnViewer.addSelectionChangedListener(new ColumnSelectionChangedListener(this));
	}

	/**
	 * Checks every key's mappings and returns the first problem found as a PageInfo, or
	 * DEFAULT_STATUS when there is none. Code 3 means a row has an empty name or ms, or a local
	 * column the table lacks. Code 2 means the row count differs from the referenced primary-index
	 * size.
	 */
	public PageInfo getInfo() {
		List columns = ColumnDescriptorUtil.getDescriptorNames((Collection) this.tableModel.getDescriptors());
		for (Iterator iter = this.columnMappings.keySet().iterator(); iter.hasNext();) {
			String foreignKeyName = (String) iter.next();
			List mappings = (List) this.columnMappings.get(foreignKeyName);
			for (Iterator iter2 = mappings.iterator(); iter2.hasNext();) {
				ColumnDescriptor descriptor = (ColumnDescriptor) iter2.next();
				// An empty name or ms is the placeholder that AddColumnsListener and
				// AddKeyListener leave for the user to fill in.
				if ((descriptor.getName().equals("")) || (descriptor.getProperty("ms").equals("")))
					return new PageInfo(3, Messages2.getString(548, foreignKeyName));
				if (!columns.contains(descriptor.getName()))
					return new PageInfo(3, Messages2.getString(549, foreignKeyName,
							descriptor.getName()));
			}
			try {
				ColumnDescriptor foreignKey = (ColumnDescriptor) this.foreignKeys.get(foreignKeyName);
				// For example, a two-column primary index with only one mapping row yields code 2.
				// A key whose ftn names no table skips this check through the catch.
				if (mappings.size() == findTable((String) foreignKey.getProperty("ftn")).getPrimaryIndexColumns().size())
					continue;
				return new PageInfo(2, Messages2.getString(550, foreignKeyName));
			} catch (IllegalStateException ex) {
			}
		}
		return DEFAULT_STATUS;
	}

	private ForeignKeyPage(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// Rebinds the key viewer to foreignKeys so added, renamed or removed keys appear, before
		// refreshing buttons and widths.
		keyViewer.setInput(foreignKeys);
		updateButtonStates();
		resizeColumns();
	}

	final ColumnDescriptor getSelectedColumn() {
		StructuredSelection selection = (StructuredSelection) this.columnViewer.getSelection();
		if (selection.isEmpty())
			return null;
		return (ColumnDescriptor) selection.getFirstElement();
	}

	/**
	 * Returns null when no key is selected, so callers must check for a selection before passing
	 * the result to getPrimaryColumnNames.
	 */
	final String getSelectedForeignTableName() {
		ColumnDescriptor key = getSelectedKey();
		return key == null ? null : (String) key.getProperty("ftn");
	}

	final String getSelectedKeyName() {
		StructuredSelection selection = (StructuredSelection) this.keyViewer.getSelection();
		return selection.isEmpty() ? null : (String) selection.getFirstElement();
	}

	/**
	 * Returns null with no selection, or when the selected name has no descriptor in foreignKeys.
	 */
	private ColumnDescriptor getSelectedKey() {
		StructuredSelection selection = (StructuredSelection) this.keyViewer.getSelection();
		if (selection.isEmpty()) {
			return null;
		} else {
			String key = (String) selection.getFirstElement();
			return (ColumnDescriptor) this.foreignKeys.get(key);
		}
	}

	/**
	 * With no selection, or no entry for the selected key, this returns a new empty list that is
	 * not stored in columnMappings.
	 */
	final List getSelectedColumnMappings() {
		String key = getSelectedKeyName();
		List mappings = (List) this.columnMappings.get(key);
		if (mappings == null) {
			mappings = new ArrayList();
			return mappings;
		}
		return mappings;
	}

	/**
	 * Copies the list into a String array; a non-String element makes toArray throw
	 * ArrayStoreException.
	 */
	static String[] toStringArray(List list) {
		return (String[]) list.toArray(new String[list.size()]);
	}
}
