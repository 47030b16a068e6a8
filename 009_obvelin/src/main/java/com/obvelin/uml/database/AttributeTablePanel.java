/*
 * Builds an eight-column editable table with Add and Delete buttons and binds it to a
 * TagOptionList model. The label provider, content provider, cell modifier, sorter and header
 * listeners are each built with a reference back to this panel, and they read its package-visible
 * fields. setModel passes the list to the viewer as input. The content provider then mirrors model
 * changes into the rows, marks the panel dirty and tells the change listener. Column widths are
 * recomputed on each resize.
 */
package com.obvelin.uml.database;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * This class implements a table panel which can be used to view and edit a list
 * of tag options.
 */
public class AttributeTablePanel {
	/**
	 * Set by the content provider for add, remove or change callbacks that happen outside
	 * setModel; setModel clears it.
	 */
	boolean dirty;

	/**
	 * True only while setModel loads a model, so callbacks during loading neither mark the panel
	 * dirty nor reach the change listener.
	 */
	boolean updating;

	/**
	 * Receives an empty Event after each change to the model made outside setModel; may be null.
	 */
	Listener changeListener;

	private Table table;

	private Button addButton;

	private Button deleteButton;

	TableViewer viewer;

	/**
	 * Width used by the last column pass; the start value is one a real width will not normally
	 * match, so the first call recomputes.
	 */
	private int lastWidth = -1000;

	TagOptionList model;

	/**
	 * The names also serve as the viewer's column properties, and the cell modifier maps them back
	 * to column indexes.
	 */
	private final String firstColumnName = Messages4.getString(1759);

	private final String secondColumnName = Messages4.getString(1761);

	private final String thirdColumnName = Messages4.getString(1763);

	private final String fourthColumnName = Messages4.getString(1765);

	private final String fifthColumnName = Messages4.getString(1767);

	private final String sixthColumnName = Messages4.getString(1769);

	private final String seventhColumnName = Messages4.getString(1771);

	private final String eighthColumnName = Messages4.getString(1773);

	/**
	 * The order here fixes the column indexes 0 to 7 used by the editors, the label provider and
	 * the cell modifier.
	 */
	private String[] columnNames = { firstColumnName, secondColumnName,
			thirdColumnName, fourthColumnName, fifthColumnName, sixthColumnName,
			seventhColumnName, eighthColumnName };

	/**
	 * Creates an instance of this panel and attaches it to the passed parent
	 * composite.
	 */
	public AttributeTablePanel(Composite parent, Listener changeListener) {
		this.changeListener = changeListener;
		createControls(parent);
	}

	public void dispose() {
		this.viewer.getLabelProvider().dispose();
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Enables or disables both buttons and the table together, and skips any control not yet
	 * created.
	 */
	public void setControlsEnabled(boolean enabled) {
		if (addButton != null) {
			addButton.setEnabled(enabled);
		}

		if (deleteButton != null) {
			deleteButton.setEnabled(enabled);
		}

		if (viewer != null && viewer.getTable() != null) {
			viewer.getTable().setEnabled(enabled);
		}
	}

	private void createControls(Composite parent) {
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 4;
		parent.setLayout(gridLayout);

		// Create a composite to hold the children widgets
		Composite composite = new Composite(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 4;
		composite.setLayoutData(gridData);
		// Set numColumns to 4 for the grid layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginHeight = 5;
		layout.marginWidth = 5;

		composite.setLayout(layout);

		// Create Table and Buttons
		createTable(composite);
		createButtons(composite);
	}

	private void createTable(Composite parent) {
		viewer = new TableViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER | SWT.FULL_SELECTION);
		viewer.setLabelProvider(new TableLabelProvider2(this));
		viewer.setContentProvider(new TableContentProvider2(this));
		// Cell editors report the column name as the property, which CellValueModifier and
		// getOptions then look up.
		viewer.setColumnProperties(columnNames);
		// Hash lookup lets the viewer find rows by element for the add, remove and update calls
		// made by the content provider.
		viewer.setUseHashlookup(true);
		table = viewer.getTable();
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		// One editor per column, at the same index as columnNames: text editors for free values
		// and read-only combos for the two flag columns and the seventh column.
		CellEditor editors[] = new CellEditor[columnNames.length];
		TextCellEditor textEditor;

		textEditor = new TextCellEditor(table);
		editors[0] = textEditor;
		textEditor = new TextCellEditor(table);
		((Text) textEditor.getControl()).addVerifyListener(new ShortVerifyListener(this));
		editors[1] = textEditor;

		// The combo items must be the same list that getOptions returns for this column, because
		// CellValueModifier converts between option text and combo index through getOptions.
		editors[2] = new ComboBoxCellEditor(table,
				TagOptionList.getBooleanChoices(), SWT.READ_ONLY);

		editors[3] = new ComboBoxCellEditor(table,
				TagOptionList.getBooleanChoices(), SWT.READ_ONLY);

		textEditor = new TextCellEditor(table);
		editors[4] = textEditor;
		textEditor = new TextCellEditor(table);
		editors[5] = textEditor;

		editors[6] = new ComboBoxCellEditor(table,
				TagOptionList.getOptions(), SWT.READ_ONLY);

		textEditor = new TextCellEditor(table);
		editors[7] = textEditor;

		viewer.setCellEditors(editors);
		// The panel is passed twice; the modifier reads the options and the model through its ui
		// reference.
		viewer.setCellModifier(new CellValueModifier(this, this));
		viewer.setSorter(new AttributeSorter(this, AttributeSorter.SORT_COLUMN_1));

		TableColumn column;

		// Each header repeats the message key of its column name, and its listener installs a
		// sorter for that column.
		column = new TableColumn(table, SWT.LEFT, 0);
		column.setText(Messages4.getString(1759));
		column.addSelectionListener(new FirstColumnSortListener(this));

		column = new TableColumn(table, SWT.RIGHT, 1);
		column.setText(Messages4.getString(1761));
		column.addSelectionListener(new SecondColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 2);
		column.setText(Messages4.getString(1763));
		column.addSelectionListener(new ThirdColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 3);
		column.setText(Messages4.getString(1765));
		column.addSelectionListener(new FourthColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 4);
		column.setText(Messages4.getString(1767));
		column.addSelectionListener(new FifthColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 5);
		column.setText(Messages4.getString(1769));
		column.addSelectionListener(new SixthColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 6);
		column.setText(Messages4.getString(1771));
		column.addSelectionListener(new SeventhColumnSortListener(this));

		column = new TableColumn(table, SWT.LEFT, 7);
		column.setText(Messages4.getString(1773));
		column.addSelectionListener(new EighthColumnSortListener(this));

		table.addControlListener(new TableResizeListener2(this));
	}

	/**
	 * Get a String[] list of options which will be used to populate the combo
	 * box for that column.
	 * 
	 * @param property
	 *            the name of the property (column name)
	 * 
	 * @return a String[] list of options, or zero-length array if the property
	 *         is not supported.
	 */
	public String[] getOptions(String property) {
		// Only the three combo columns have options. Any other property gets an empty array, which
		// the cell modifier never indexes.
		if (seventhColumnName.equals(property)) {
			return TagOptionList.getOptions();
		} else if (thirdColumnName.equals(property)) {
			return TagOptionList.getBooleanChoices();
		} else if (fourthColumnName.equals(property)) {
			return TagOptionList.getBooleanChoices();
		} else {
			return new String[] {};
		}
	}

	/**
	 * Stacks Add and Delete vertically at the top of the right-hand column; with pack off, both
	 * buttons get the same size.
	 */
	private void createButtons(Composite parent) {
		Composite buttonGroup = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		buttonGroup.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		buttonGroup.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 3;
		rowLayout.marginLeft = 3;
		rowLayout.marginRight = 3;
		rowLayout.marginTop = 3;
		rowLayout.spacing = 3;
		rowLayout.pack = false;

		addButton = new Button(buttonGroup, SWT.CENTER | SWT.PUSH);
		addButton.setText("Add");
		addButton.addSelectionListener(new AddButtonListener(this));

		deleteButton = new Button(buttonGroup, SWT.CENTER | SWT.PUSH);
		deleteButton.setText("Delete");
		deleteButton.addSelectionListener(new DeleteButtonListener(this));
	}

	/**
	 * Fixed-size list view of the names; CellValueModifier calls indexOf on it to turn a property
	 * into a column index.
	 */
	public List getColumnNames() {
		return Arrays.asList(columnNames);
	}

	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public TagOptionList getModel() {
		return model;
	}

	/**
	 * Returns the inner composite that holds the table and the buttons, not the table itself.
	 */
	public Control getControl() {
		return table.getParent();
	}

	/**
	 * An attribute missing from the table only clears the selection.
	 */
	public void selectAttribute(TagOptions attribute) {
		if (viewer != null && attribute != null) {
			viewer.setSelection(new StructuredSelection(attribute), true);
		}
	}

	/**
	 * Clears dirty and wraps setInput in the updating flag, so listener calls caused by loading do
	 * not count as edits.
	 */
	public void setModel(TagOptionList m) {
		updating = true;
		dirty = false;

		model = m;
		if (viewer != null) {
			viewer.setInput(m);
			refreshColumnWidths();
		}
		updating = false;
	}

	final void refreshColumnWidths() {
		if (viewer == null)
			return;

		Table theTable = viewer.getTable();
		Rectangle rect = theTable.getBounds();
		// The inner width leaves out the border on both sides.
		int tableWidth = rect.width - 2 * theTable.getBorderWidth();

		// If the width is unchanged, the pass is skipped, so repeated resize events at the same
		// size do no work.
		if (tableWidth == lastWidth)
			return;

		lastWidth = tableWidth;

		// Column widths are only set once the table has a positive width;
		// the columns are packed in any case.
		boolean packColumns = tableWidth > 0;

		// Every column gets an equal share of the available width.
		int avail = tableWidth;
		TableColumn cols[];
		cols = theTable.getColumns();
		int totalX = cols.length;
		// Example: a 400-pixel inner width gives 400 / 8 = 50 pixels per column, and integer
		// division drops any remainder.
		int colWidth = avail / totalX;

		for (int i = 0; i < cols.length; i++) {
			// Packing first sizes each column to its content. When the width is positive, the
			// equal share then overrides that size; a zero or negative width leaves the packed
			// widths.
			cols[i].pack();
			if (packColumns)
				cols[i].setWidth(colWidth);
		}
	}

}
