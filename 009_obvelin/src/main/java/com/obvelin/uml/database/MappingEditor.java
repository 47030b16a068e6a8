/*
 * Builds a tab page for editing the index keys of a table schema. One table lists key names from
 * keyItems, and a second lists the column entries that the selected key holds in columnsByKey.
 * Companion listener, provider and modifier classes read and change these two maps directly,
 * refresh the viewers, and report each edit through changeListener. Both maps must hold the same
 * key names, and the add, rename and remove paths keep them in step. create builds the page,
 * refresh must then be called to hook the selection listeners, and getInfo checks the maps for
 * empty keys or columns missing from the schema.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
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

public class MappingEditor extends AbstractImageComposite implements
		SchemaPageHost {
	/**
	 * Localized order labels; orderChoices lists them so index 0 is ascending and index 1
	 * descending, the same indices the order combo editor uses.
	 */
	public static final String ascendingLabel = Messages2.getString(348);

	public static final String descendingLabel = Messages2.getString(349);

	public static final String[] orderLabels = new String[] { ascendingLabel,
			descendingLabel };
	public static final List orderChoices = Arrays.asList(orderLabels);

	// COLUMNS
	public static final String nameProperty = "a";
	/**
	 * Column property ids for the column table; nameProperty is also the first property of the key
	 * table, whose second is "k".
	 */
	public static final String orderProperty = "b";

	/** The "add key" button */
	private Button addKeyButton;

	/** The "rename key" button */
	private Button renameKeyButton;

	/** The "remove key" button */
	private Button removeKeyButton;

	/** The "add column" button */
	private Button addColumnButton;

	/** The "remove column" button */
	private Button removeColumnButton;

	/** The "move up" button */
	private Button moveUpButton;

	/** The "move down" button */
	private Button moveDownButton;

	/** The table viewer used to display index keys. */
	TableViewer keyTable;

	/*** The table viewer used to display columns in keys. */
	TableViewer columnTable;

	/**
	 * The map that holds elements of the first column for each row of the
	 * keyTable.
	 */
	Map keyItems = new HashMap();

	/** The map of lists for each row of the keySet table. */
	Map columnsByKey = new HashMap();

	/** The original table schema definition */
	ColumnDescriptor schema;

	/**
	 * Notified after each edit made through this page.
	 */
	ChangeListener changeListener;

	/**
	 * The width of the key table at its last resize.
	 */
	private int keyTableWidth = -1000;

	/**
	 * Both widths start at -1000 so the first resizeColumns call does not return early on an
	 * unchanged width.
	 */
	private int columnTableWidth = -1000;

	/**
	 * Read-only combo for the column name cell; it starts with no items, and ColumnCellModifier3
	 * refills it with the available names before each name edit.
	 */
	ComboBoxCellEditor orderEditor;

	/**
	 * The maps are stored as given, not copied, so edits here change the caller's maps. The fields
	 * are set before createControls because updateButtons and the providers read them.
	 */
	public static MappingEditor create(ChangeListener listener,
			TabFolder folder, ColumnDescriptor schema, Map keySchemas,
			Map columnsBySchema) {
		MappingEditor mappingImp = new MappingEditor(folder, SWT.NONE);

		mappingImp.keyItems = keySchemas;
		mappingImp.columnsByKey = columnsBySchema;
		mappingImp.changeListener = listener;
		mappingImp.schema = schema;

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		mappingImp.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		mappingImp.setLayoutData(gd);

		// tabItem is inherited; setControl makes this composite the folder's page.
		mappingImp.tabItem = new TabItem(folder, SWT.NONE);
		mappingImp.tabItem.setText(Messages2.getString(350));
		mappingImp.tabItem.setControl(mappingImp);

		mappingImp.setImage(ImageUtil.createImage(mappingImp
				.getTabImageDescriptor()));

		mappingImp.createControls();
		return mappingImp;
	}

	/**
	 * Returns a descriptor for the image displayed by this editor
	 * 
	 * @return ImageDescriptor
	 */
	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(
				Messages4.getString(520));
	}

	private void createControls() {
		// Creation order fills the two-column grid: the key table and key buttons form the first
		// row, and the column table and column buttons the second. updateButtons runs last, once
		// the buttons exist and nothing is selected, so only add key is enabled.
		createKeyTable();
		createKeyButtons();
		createColumnTable();
		createColumnButtons();
		updateButtons();
	}

	/** Create table and column viewer for the column list (second table) */
	private void createColumnTable() {
		columnTable = new TableViewer(this, SWT.FULL_SELECTION | SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		columnTable.setLabelProvider(new ColumnLabelProvider2(this));
		columnTable.setContentProvider(new MappingContentProvider2(this));

		Table table = columnTable.getTable();
		columnTable.setColumnProperties(new String[] { nameProperty,
				orderProperty });

		// Define cell modifiers
		columnTable.setCellModifier(new ColumnCellModifier3(this));
		orderEditor = new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);

		// Define available cell editors for the key set table
		CellEditor[] cellEditors = {
		/* a: name of column */orderEditor,
		/* b: order */
		new ComboBoxCellEditor(table, orderLabels, SWT.READ_ONLY)
		};
		// Editor indices match the column properties: index 0 edits "a", the name, and index 1
		// edits "b", the order.
		columnTable.setCellEditors(cellEditors);

		// Define grid data for the table
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableColumn tc = new TableColumn(table, SWT.NONE);
		tc.setText(Messages2.getString(382));
		tc = new TableColumn(table, SWT.NONE);
		tc.setText(Messages2.getString(348));
		// The column table widget gets KeyTableResizeListener2; both resize listeners end in
		// resizeColumns.
		table.addControlListener(new KeyTableResizeListener2(this));
	}

	/**
	 * Returns the schema column names not yet used by the selected key, sorted. With schema
	 * columns A, B and C and the key holding B, the result is [A, C]; with no key selected, all
	 * schema names come back.
	 */
	final List getAvailableColumns() {
		String key = getSelectedKey();
		List existingColumns = Collections.EMPTY_LIST;
		// Names of all columns in schema
		List columns = ColumnDescriptorUtil.getDescriptorNames((Collection) schema
				.getDescriptors());
		// Remove columns in selected key from the list
		if (key != null)
			existingColumns = ColumnDescriptorUtil.getDescriptorNames((Collection) columnsByKey
					.get(key));
		// remove(Object) drops one matching name for each existing column.
		for (Iterator i = existingColumns.iterator(); i.hasNext();)
			columns.remove(i.next());
		Collections.sort(columns);
		return columns;
	}

	private void createKeyTable() {
		keyTable = new TableViewer(this, SWT.FULL_SELECTION | SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		keyTable.setLabelProvider(new KeyLabelProvider(this));
		keyTable.setContentProvider(new MappingContentProvider2(this));

		Table table = keyTable.getTable();
		// Property "k" pairs with the checkbox editor, so KeyCellModifier stores the edited value
		// in the key descriptor under "k".
		keyTable.setColumnProperties(new String[] { nameProperty, "k" });

		// Define available cell editors for the key set table
		CellEditor[] cellEditors = { new TextCellEditor(table), // a
				new CheckboxCellEditor(table, SWT.CHECK), // k
		};
		keyTable.setCellEditors(cellEditors);
		keyTable.setCellModifier(new KeyCellModifier(this));
		// Define grid data for the table
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableColumn tc = new TableColumn(table, SWT.NONE);
		tc.setText(Messages2.getString(346));
		tc = new TableColumn(table, SWT.NONE);
		tc.setText(Messages2.getString(351));
		// The key table widget gets ColumnTableResizeListener3.
		table.addControlListener(new ColumnTableResizeListener3(this));
	}

	/**
	 * Packs each table's columns, then splits the table's inner width evenly among them. A key
	 * table 302 wide with a 1-pixel border gives 300, so each of its two columns gets 150. A width
	 * of 0 or less only packs.
	 */
	final void resizeColumns() {
		if (keyTable == null)
			return;
		Table table = keyTable.getTable();
		int width = table.getBounds().width - 2 * table.getBorderWidth();
		// An unchanged key-table width returns before the column table is checked, so the column
		// table is only resized when the key table's width changes too.
		if (width == keyTableWidth)
			return;
		keyTableWidth = width;
		boolean pack = width > 0;
		TableColumn[] columns = table.getColumns();
		int n = width / columns.length;
		for (int i = 0; i < columns.length; i++) {
			TableColumn column = columns[i];
			column.pack();
			if (pack)
				column.setWidth(n);
		}
		table = columnTable.getTable();
		width = table.getBounds().width - 2 * table.getBorderWidth();
		if (width == columnTableWidth)
			return;
		columnTableWidth = width;
		pack = width > 0;
		columns = table.getColumns();
		n = width / columns.length;
		for (int i = 0; i < columns.length; i++) {
			TableColumn column = columns[i];
			column.pack();
			if (pack)
				column.setWidth(n);
		}
	}

	/**
	 * Reached from the rename button, which updateButtons enables only while a key is selected.
	 */
	final void renameKey() {
		String key = getSelectedKey();
		ColumnDescriptor keySchema = (ColumnDescriptor) keyItems.get(key);

		AbstractIndexDialog dialog = new AbstractIndexDialog(keyItems.keySet(),
				false);
		dialog.loadFrom(keySchema);
		if (dialog.open() == Dialog.OK) {
			String oldName = keySchema.getName();
			dialog.saveTo(keySchema);
			String newName = keySchema.getName();
			// When the name changed, both maps are rekeyed so they still share key names, each
			// keeping the same descriptor and column list.
			if (!newName.equals(oldName)) {
				keyItems.put(newName, keyItems.remove(oldName));
				columnsByKey.put(newName, columnsByKey.remove(oldName));
			}
			keyTable.setSelection(new StructuredSelection(newName));
			changeListener.onChanged();
		}
	}

	final void updateButtons() {
		// Returns early while the buttons are not yet created.
		if (addKeyButton == null)
			return;

		addKeyButton.setEnabled(true);
		String key = getSelectedKey();
		// columns is null when no key is selected; it is only read when both a key and a column
		// are selected.
		List columns = (List) columnsByKey.get(key);

		// Enable if desired no-null selection
		boolean enabled = key != null;
		renameKeyButton.setEnabled(enabled);
		removeKeyButton.setEnabled(enabled);

		ColumnDescriptor column = getSelectedColumn();
		addColumnButton.setEnabled(enabled);

		// Enable if desired no-null selection
		enabled = enabled && column != null;
		removeColumnButton.setEnabled(enabled);

		// With three columns, index 0 enables only move down, index 1 enables both, and index 2
		// enables only move up.
		int currentIndex = -1;
		int lastIndex = 0;

		// Retrieve the current and last indices
		if (key != null && column != null) {
			currentIndex = columns.indexOf(column);
			lastIndex = columns.size();
		}

		// Enabled the buttons for lower or higher selections only
		moveUpButton.setEnabled(enabled && currentIndex > 0);
		moveDownButton.setEnabled(enabled && currentIndex >= 0
				&& currentIndex < lastIndex - 1);
	}

	/**
	 * Create buttons for the keys
	 */
	private void createKeyButtons() {

		// Buttons stack vertically in a top-aligned cell; setting pack to false gives them all the
		// same size.
		Composite composite = new Composite(this, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(data);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		addKeyButton = new Button(composite, SWT.PUSH);
		addKeyButton.setText(Messages2.getString(162));
		addKeyButton.addSelectionListener(new AddKeyListener2(this));

		renameKeyButton = new Button(composite, SWT.PUSH);
		renameKeyButton.setText(Messages2.getString(163));
		renameKeyButton.addSelectionListener(new RenameKeyListener(this));

		removeKeyButton = new Button(composite, SWT.PUSH);
		removeKeyButton.setText(Messages2.getString(164));
		removeKeyButton.addSelectionListener(new RemoveKeyListener2(this));
	}

	/**
	 * Create buttons for the columns
	 */
	private void createColumnButtons() {

		// Same layout as the key buttons, placed beside the column table.
		Composite composite = new Composite(this, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(data);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		addColumnButton = new Button(composite, SWT.PUSH);
		addColumnButton.setText(Messages2.getString(343));
		addColumnButton.addSelectionListener(new AddColumnsListener2(this));

		removeColumnButton = new Button(composite, SWT.PUSH);
		removeColumnButton.setText(Messages2.getString(164));
		removeColumnButton.addSelectionListener(new RemoveColumnListener3(this));

		moveUpButton = new Button(composite, SWT.PUSH);
		moveUpButton.setText(Messages2.getString(345));
		moveUpButton.addSelectionListener(new MoveUpListener(this));

		moveDownButton = new Button(composite, SWT.PUSH);
		moveDownButton.setText(Messages2.getString(344));
		moveDownButton.addSelectionListener(new MoveDownListener(this));
	}

	/**
	 * Key names are the key table's elements, so the first selected element is the key string;
	 * null when nothing is selected.
	 */
	final String getSelectedKey() {
		StructuredSelection selection = (StructuredSelection) keyTable
				.getSelection();
		if (selection.isEmpty())
			return null;
		return (String) selection.getFirstElement();
	}

	/**
	 * Returns the selected ColumnDescriptor entry of the column table, or null when nothing is
	 * selected.
	 */
	final ColumnDescriptor getSelectedColumn() {
		StructuredSelection selection = (StructuredSelection) columnTable
				.getSelection();
		if (selection.isEmpty())
			return null;
		return (ColumnDescriptor) selection.getFirstElement();
	}

	/**
	 * Hooks the selection listeners that update the buttons and the column table; each call adds
	 * one more listener to each viewer.
	 */
	public void refresh() {
		keyTable.addSelectionChangedListener(new KeyTableSelectionListener2(this));
		columnTable.addSelectionChangedListener(new ColumnTableSelectionListener2(
				this));
	}

	/**
	 * A null key makes MappingContentProvider2 return an empty array, which clears the table.
	 */
	final void refreshColumnTable() {
		String key = getSelectedKey();
		columnTable.setInput(key);
	}

	/**
	 * Checks each key in columnsByKey. The first key with no columns yields status 2, and the
	 * first column whose linked schema descriptor name is missing from the schema yields status 3;
	 * otherwise DEFAULT_STATUS is returned. Map iteration order decides which problem is reported
	 * first.
	 */
	public PageInfo getInfo() {
		List allColumns = ColumnDescriptorUtil.getDescriptorNames((Collection) schema
				.getDescriptors());
		for (Iterator j = columnsByKey.keySet().iterator(); j.hasNext();) {
			String key = (String) j.next();
			List columns = (List) columnsByKey.get(key);
			if (columns.size() == 0)
				return new PageInfo(2, Messages2.format(352, key));
			for (Iterator i = columns.iterator(); i.hasNext();) {
				ColumnDescriptor column = (ColumnDescriptor) i.next();
				ColumnDescriptor descriptor = (ColumnDescriptor) column
						.getProperty("lds");
				if (!allColumns.contains(descriptor.getName()))
					return new PageInfo(3, Messages2.format(353, key,
							column.getName()));
			}
		}
		return DEFAULT_STATUS;
	}

	/**
	 * Constructor for MappingEditor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param style
	 *            the style bits
	 */
	private MappingEditor(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * After the inherited handling, reloads the key table from keyItems and re-evaluates the
	 * column widths.
	 */
	@Override
	public void onChanged() {
		super.onChanged();
		keyTable.setInput(keyItems);
		resizeColumns();
	}

	/**
	 * Copies a list of strings into an array sized to the list.
	 */
	final static String[] toStringArray(List itemList) {
		return (String[]) itemList.toArray(new String[itemList.size()]);
	}
}
