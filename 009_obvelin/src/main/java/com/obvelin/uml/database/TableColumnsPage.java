/*
 * Builds one tab of the table dialog: a TableViewer over the column descriptors held by keys,
 * edited in place through nine cell editors, plus a column of buttons beside it. Instances come
 * only from create, which fills domainNames before createTable, since the domain combo is built
 * from that list. Edits accepted in the column dialog are written back into the shared descriptors
 * and reported through listener.onChanged. onChanged reloads the viewer from keys, refreshes the
 * button states and re-splits the column widths.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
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

/**
 * Tab of the table dialog that lists the table's column descriptors (the descriptors of keys), edits
 * them in place and adds, edits, removes and reorders them; each change is reported to listener.
 */
public class TableColumnsPage extends AbstractImageComposite implements SchemaPageHost {

	/**
	 * The column types the type combo offers, in the order of its indices.
	 */
	static final List types = Arrays.asList(DatabaseNames.TYPE_NAMES);

	/**
	 * Column properties of the viewer, in the order of TableLabelProvider's indices.
	 */
	private static final String[] properties = new String[] { "a", "dnk", "r", "y", "sk", "z", "e", "ef", "u" };

	/**
	 * The table the column dialog is opened for in addKey.
	 */
	DatabaseTable table;

	/** Holds the edited column descriptors, shared with the dialog. */
	ColumnDescriptor keys;

	/** The domain names of the schema, after a leading empty entry for no domain. */
	List domainNames = new ArrayList();

	/**
	 * Told after each column dialog edit that ends with OK.
	 */
	ChangeListener listener;

	TableViewer viewer;

	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;

	/**
	 * The first computed width differs from this start value, so the first resizeColumns call lays
	 * the columns out.
	 */
	private int lastWidth = -1000;

	/**
	 * The descriptors are edited in place in the given tableData.
	 */
	public static TableColumnsPage create(DatabaseSchema schema, DatabaseTable table, ChangeListener listener,
			TabFolder folder, ColumnDescriptor tableData) {
		TableColumnsPage page = new TableColumnsPage(folder, SWT.NONE);
		page.table = table;
		page.keys = tableData;
		page.listener = listener;
		// The empty first entry stands for no domain, so schema domain i sits at combo index i +
		// 1; domains [A, B] give ["", A, B].
		page.domainNames.add("");
		List domains = schema.getDomains();
		for (int i = 0; i < domains.size(); i++) {
			page.domainNames.add(((DatabaseDomain) domains.get(i)).getName());
		}

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		page.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		page.setLayoutData(gd);

		page.tabItem = new TabItem(folder, SWT.NONE);
		page.tabItem.setText(Messages2.getString(382));
		page.tabItem.setControl(page);
		// The tab image comes from the plugin's descriptor for this page and is set on this page.
		page.setImage(ImageUtil.createImage(page.getTabImageDescriptor()));

		// The buttons must exist before updateButtons, and updateButtons does nothing while
		// addButton is still null.
		page.createTable();
		page.createButtons();
		page.updateButtons();
		return page;
	}

	private TableColumnsPage(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(82));
	}

	private void createTable() {
		viewer = new TableViewer(this, SWT.FULL_SELECTION | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		viewer.setLabelProvider(new TableLabelProvider(this));
		viewer.setContentProvider(new TableContentProvider(this));
		// These properties, the cell editors below and the TableColumns added later share one
		// index order; changing one means changing all three.
		viewer.setColumnProperties(properties);

		Table table = viewer.getTable();
		// Index 1 is the domain combo over domainNames, index 2 the type combo over TYPE_NAMES in
		// the same order as types, and indices 5 to 7 are checkboxes.
		CellEditor[] cellEditors = { new TextCellEditor(table),
				new ComboBoxCellEditor(table, MappingEditor.toStringArray(domainNames), SWT.READ_ONLY),
				new ComboBoxCellEditor(table, DatabaseNames.TYPE_NAMES, SWT.READ_ONLY), new TextCellEditor(table),
				new TextCellEditor(table), new CheckboxCellEditor(table), new CheckboxCellEditor(table),
				new CheckboxCellEditor(table), new TextCellEditor(table) };
		// Each editor gets its own ColumnEditorListener bound to this page.
		for (int i = 0; i < cellEditors.length; i++) {
			cellEditors[i].addListener(new ColumnEditorListener(this));
		}
		viewer.setCellEditors(cellEditors);
		viewer.setCellModifier(new CellModifier(this));

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// the labels of the column dialog's fields for the same values
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(308));
		new TableColumn(table, SWT.NONE).setText(Messages4.getString(2024));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(311));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(312));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(552));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(309));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(310));
		new TableColumn(table, SWT.NONE).setText(Messages2.getString(501));
		new TableColumn(table, SWT.NONE).setText(Messages4.getString(120));
		// Calls on resize go through ResizeListener, so a resize can re-split the column widths.
		table.addControlListener(new ResizeListener(this));
	}

	private void createButtons() {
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
		// With pack off, RowLayout gives every button the same size.
		layout.pack = false;

		addButton = new Button(composite, SWT.PUSH);
		addButton.setText(Messages2.getString(162));
		addButton.addSelectionListener(new AddItemListener(this));

		editButton = new Button(composite, SWT.PUSH);
		editButton.setText(Messages2.getString(163));
		editButton.addSelectionListener(new RefreshListener(this));

		removeButton = new Button(composite, SWT.PUSH);
		removeButton.setText(Messages2.getString(164));
		removeButton.addSelectionListener(new RemoveItemListener(this));

		moveUpButton = new Button(composite, SWT.PUSH);
		moveUpButton.setText(Messages2.getString(345));
		moveUpButton.addSelectionListener(new MoveUpListener3(this));

		moveDownButton = new Button(composite, SWT.PUSH);
		moveDownButton.setText(Messages2.getString(344));
		moveDownButton.addSelectionListener(new MoveDownListener3(this));
	}

	/**
	 * Returns null on an empty selection.
	 */
	final ColumnDescriptor getSelectedKey() {
		StructuredSelection selection = (StructuredSelection) viewer.getSelection();
		if (selection.isEmpty())
			return null;
		// The viewer allows a single selection, so the first element is the only one.
		return (ColumnDescriptor) selection.getFirstElement();
	}

	/**
	 * Edit, remove and the moves need a selected column; up and down also a place to move to.
	 */
	final void updateButtons() {
		if (addButton == null)
			return;
		ColumnDescriptor selected = getSelectedKey();
		// With nothing selected, indexOf gives -1, but enabled is then false and turns off every
		// index-based button.
		int index = keys.getDescriptors().indexOf(selected);
		boolean enabled = selected != null;
		addButton.setEnabled(true);
		editButton.setEnabled(enabled);
		removeButton.setEnabled(enabled);
		// With three descriptors and index 2 selected, up is enabled (2 > 0) and down is not (2 <
		// 2 is false).
		moveUpButton.setEnabled(enabled && index > 0);
		moveDownButton.setEnabled(enabled && index < keys.getDescriptors().size() - 1);
	}

	/**
	 * Edits the selected column in the column dialog; the other columns' names stay taken.
	 */
	final void addKey() {
		ColumnDescriptor selected = getSelectedKey();
		if (selected == null)
			return;
		TableColumnDialog dialog = new TableColumnDialog(table, ColumnDescriptorUtil
				.getDescriptorNames((Collection) keys.getDescriptors()), false);
		// The dialog is filled from the selected descriptor and writes back only on OK, so Cancel
		// leaves the descriptor as it was.
		dialog.readSettings(selected);
		if (dialog.open() == Window.OK) {
			dialog.writeSettings(selected);
			// Setting the input again rebuilds the rows so that the edited values show.
			viewer.setInput(keys.getDescriptors());
			updateButtons();
			listener.onChanged();
		}
	}

	/**
	 * Splits the table's inner width evenly across its columns, once per width.
	 */
	final void resizeColumns() {
		Table table = viewer.getTable();
		// Inner width without the border; bounds of 460 with a border of 2 give 456.
		int width = table.getBounds().width - 2 * table.getBorderWidth();
		if (width == lastWidth)
			return;
		// Recorded before the loop, so a call at the same width returns at once.
		lastWidth = width;
		TableColumn[] columns = table.getColumns();
		// Integer division spreads the width evenly; 456 / 9 columns gives 50 each, and the 6
		// pixels left over stay unused.
		int n = width / columns.length;
		for (int i = 0; i < columns.length; i++) {
			// Each column is packed first, so a width of zero or less keeps the packed widths.
			columns[i].pack();
			if (width > 0)
				columns[i].setWidth(n);
		}
	}

	public void refresh() {
		// Adds a SelectionChangeListener2 to the viewer each time this is called.
		viewer.addSelectionChangedListener(new SelectionChangeListener2(this));
	}

	public PageInfo getInfo() {
		return DEFAULT_STATUS;
	}

	@Override
	public void onChanged() {
		// The supertype's handling runs before the viewer reloads.
		super.onChanged();
		viewer.setInput(keys.getDescriptors());
		updateButtons();
		resizeColumns();
	}
}
