/*
 * Shows an editable, ordered list of column descriptors in a one-column table, with add, remove,
 * move-up and move-down buttons beside it. The list it shows is the caller's own columns list.
 * onChanged rebuilds it from every descriptor in columnSpec whose "z" property is TRUE, sorts it
 * by the "m" property and renumbers it 1..n. Button listeners change those properties and then
 * call the shared ChangeListener, which calls back into onChanged, so the descriptor properties
 * are the state that lasts. Either factory must set listener, columns and columnSpec before
 * createWidgets, because updateButtonStates reads columns.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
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
 * List preserves order set by user.
 */
public class ColumnOrderPanel extends AbstractImageComposite implements
		SchemaPageHost {

	private Button addButton;
	private Button removeButton;
	private Button moveUpButton;
	private Button moveDownButton;
	TableViewer tableViewer;
	private ColumnDescriptor columnSpec;
	/**
	 * The list the table shows; the caller owns it, and onChanged clears and refills it in place.
	 */
	List columns;
	ChangeListener listener;
	/**
	 * Width seen by the last resizeColumns call; it starts at a sentinel so the first call does
	 * the sizing.
	 */
	private int lastWidth = -1000;
	/**
	 * Shared comparator that orders descriptors by their "m" value and puts those without one
	 * last.
	 */
	public static final Comparator SORT_ORDER = new SortOrderComparator();

	public static ColumnOrderPanel createEmbedded(ChangeListener listener,
			Composite parent, ColumnDescriptor columnSpec, List columns) {
		ColumnOrderPanel panel = new ColumnOrderPanel(parent, SWT.NULL);
		panel.listener = listener;
		panel.columns = columns;
		panel.columnSpec = columnSpec;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		panel.setLayout(gridLayout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		panel.setLayoutData(data);

		panel.createWidgets();
		return panel;
	}

	/**
	 * Does the same setup as createEmbedded, but also adds a tab to the folder, with the panel as
	 * its control and a tab image, before creating the widgets.
	 */
	public static ColumnOrderPanel createInTab(ChangeListener listener,
			TabFolder parent, ColumnDescriptor columnSpec, List columns) {
		ColumnOrderPanel panel = new ColumnOrderPanel(parent, SWT.NULL);
		panel.listener = listener;
		panel.columns = columns;
		panel.columnSpec = columnSpec;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		panel.setLayout(gridLayout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		panel.setLayoutData(data);

		panel.tabItem = new TabItem(parent, SWT.NULL);
		panel.tabItem.setText(Messages2.getString(374));
		panel.tabItem.setControl(panel);
		panel.setImage(ImageUtil.createImage(panel.getTabImageDescriptor()));
		panel.createWidgets();
		return panel;
	}

	@Override
	protected ImageDescriptor getTabImageDescriptor() {
		ImageDescriptor imgDesc = DatabasePlugin.getPlugin()
				.getImageDescriptor(DatabaseMessages.getString(84));
		return imgDesc;
	}

	private void createWidgets() {
		createTable();
		createButtons();
		updateButtonStates();
	}

	private void createTable() {
		tableViewer = new TableViewer(this, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.FULL_SELECTION);
		tableViewer.setLabelProvider(new NameLabelProvider2(this));
		tableViewer.setContentProvider(new ListContentProvider(this));

		Table table = tableViewer.getTable();
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn tableColumn = new TableColumn(table, SWT.NONE);
		tableColumn.setText(Messages2.getString(375));
		table.addControlListener(new TableResizeListener(this));

	}

	/**
	 * Names of the columns that are not yet in the ordered list.
	 */
	final String[] getAvailableColumns() {
		// Example: spec names [A, B, C] with [B] already listed give [A, C]; List.remove drops
		// only the first match, so a name duplicated in the spec leaves one copy.
		List names = ColumnDescriptorUtil.getDescriptorNames(columns);
		List sourceCollection = ColumnDescriptorUtil.getDescriptorNames(columnSpec
				.getDescriptors());
		for (Iterator iter = names.iterator(); iter.hasNext();) {
			sourceCollection.remove(iter.next());
		}
		return (String[]) sourceCollection
				.toArray(new String[sourceCollection.size()]);
	}

	final void resizeColumns() {
		// There is nothing to size before createTable has run.
		if (this.tableViewer == null) {
			return;
		}
		Table table = tableViewer.getTable();
		Rectangle bounds = table.getBounds();
		int borderWidth = table.getBorderWidth();
		int width = bounds.width - 2 * borderWidth;
		// Skipping an unchanged width keeps repeated resize events from repacking the columns.
		if (width == lastWidth)
			return;
		lastWidth = width;
		// A width of zero or less, as before the table is laid out, leaves the packed widths in
		// place.
		boolean fitToTable = (width > 0);
		TableColumn[] columns = table.getColumns();
		// createTable adds one column, so the divisor is at least 1; bounds 200 with border 2 give
		// width 196, all of it for that column.
		int adjustedWidth = width / columns.length;
		for (int i = 0; i < columns.length; ++i) {
			TableColumn column = columns[i];
			column.pack();
			if (fitToTable) {
				column.setWidth(adjustedWidth);
			}
		}
	}

	final void updateButtonStates() {
		ColumnDescriptor descriptor = getSelectedColumn();
		addButton.setEnabled(true);
		boolean enableRemove = (descriptor != null);
		removeButton.setEnabled(enableRemove);
		// With nothing selected, descriptor is null, so the buttons that need a selection stay off
		// whatever the index is.
		int index = columns.indexOf(descriptor);
		int columnCount = columns.size();
		// Example: with 3 columns and the last one (index 2) selected, up is enabled and down is
		// not.
		moveUpButton.setEnabled(enableRemove && index > 0);
		moveDownButton.setEnabled(enableRemove && index >= 0
				&& index < columnCount - 1);
	}

	private void createButtons() {
		Composite composite = new Composite(this, SWT.NULL);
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

		addButton = new Button(composite, SWT.PUSH);
		addButton.setText(Messages2.getString(376));
		addButton.addSelectionListener(new AddColumnListener2(this));

		removeButton = new Button(composite, SWT.PUSH);
		removeButton.setText(Messages2.getString(164));
		removeButton.addSelectionListener(new RemoveColumnListener4(this));

		moveUpButton = new Button(composite, SWT.PUSH);
		moveUpButton.setText(Messages2.getString(345));
		moveUpButton.addSelectionListener(new MoveUpListener2(this));

		moveDownButton = new Button(composite, SWT.PUSH);
		moveDownButton.setText(Messages2.getString(344));
		moveDownButton.addSelectionListener(new MoveDownListener2(this));
	}

	/**
	 * Maps each column name to its descriptor.
	 */
	final Map getColumnMap() {
		// Rebuilt on each call from every descriptor in columnSpec, listed or not; if two share a
		// name, the later one wins.
		Map columnMap = new HashMap();
		for (Iterator cols = columnSpec.getDescriptors().iterator(); cols
				.hasNext();) {
			ColumnDescriptor descriptor = (ColumnDescriptor) cols.next();
			columnMap.put(descriptor.getName(), descriptor);
		}
		return columnMap;
	}

	/**
	 * Returns the first selected column, or null if nothing is selected.
	 */
	final ColumnDescriptor getSelectedColumn() {
		StructuredSelection selection = (StructuredSelection) tableViewer
				.getSelection();
		if (selection.isEmpty()) {
			return null;
		}
		return (ColumnDescriptor) selection.getFirstElement();
	}

	/**
	 * Each call adds another ContentSelectionListener to the viewer.
	 */
	public void refresh() {
		tableViewer.addSelectionChangedListener(new ContentSelectionListener(
				this));
	}

	public PageInfo getInfo() {
		return DEFAULT_STATUS;
	}

	private ColumnOrderPanel(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// Cleared in place, so the caller that holds this list sees the rebuilt contents.
		columns.clear();
		for (Iterator iter = columnSpec.getDescriptors().iterator(); iter
				.hasNext();) {
			ColumnDescriptor descriptor = (ColumnDescriptor) iter.next();
			Boolean checked = (Boolean) descriptor.getProperty("z");
			if (Boolean.TRUE.equals(checked)) {
				columns.add(descriptor);
			}
		}
		// Sorting before renumbering lets the existing "m" values set the order, and descriptors
		// without one end up last.
		Collections.sort(columns, SORT_ORDER);
		// Renumbering makes the positions compact: "m" values 2, 5 and none become 1, 2 and 3.
		// Only listed descriptors are renumbered; excluded ones keep their old "m".
		applySortOrder(columns);
		tableViewer.setInput(columns);
		resizeColumns();
	}

	private void applySortOrder(List columns) {
		int size = columns.size();
		for (int i = 0; i < size; ++i) {
			ColumnDescriptor descriptor = (ColumnDescriptor) columns.get(i);
			// The value must be a Short, because SortOrderComparator casts "m" to Short.
			descriptor.setProperty(
					"m", new Short(
							(short) (i + 1)));
		}
	}

}// ColumnOrderPanel
