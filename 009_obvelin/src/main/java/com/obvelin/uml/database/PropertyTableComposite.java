/*
 * Builds and runs an editable two-column table of properties, with Add and Delete buttons. The
 * constructor builds every widget at once and wires up the label, content, cell-editing, sort and
 * resize helpers, which reach back into the package-visible fields viewer, elements, loading,
 * dirty and changeListener. setElements makes a PropertyList the viewer input; edits change that
 * list, whose listener callbacks refresh rows, set dirty and fire the change listener.
 */
package com.obvelin.uml.database;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PropertyTableComposite
{
  private Table table;
  private Button addButton;
  private Button deleteButton;
  TableViewer viewer;
  /**
   * Starts at a value that no real width matches, so the first resizeColumns call always lays out
   * the columns.
   */
  private int lastWidth = -1000;
  PropertyList elements;
  private final String firstColumnTitle = Messages4.get(1822);
  private final String secondColumnTitle = Messages4.get(1824);
  /**
   * These are also the column properties, and PropertyCellModifier maps a property back to its
   * index here, so the two titles must differ or both would resolve to column 0.
   */
  private String[] columnNames = {firstColumnTitle, secondColumnTitle};
  Listener changeListener;
  /**
   * True only during setElements; the content provider then skips the dirty flag and the change
   * listener.
   */
  boolean loading;
  /**
   * Set on each list change made outside loading, and cleared when a new list is set.
   */
  boolean dirty;

  public PropertyTableComposite(Composite parent, Listener changeListener)
  {
    // Stored before the widgets are built so the helpers created during layout can see it; a null
    // listener means changes only set dirty.
    this.changeListener = changeListener;
    createLayout(parent);
  }

  public void dispose()
  {
    // Only the label provider is disposed here.
    this.viewer.getLabelProvider().dispose();
  }

  public boolean isDirty()
  {
    return this.dirty;
  }

  public void setEnabled(boolean enabled)
  {
    if (this.addButton != null)
    {
      this.addButton.setEnabled(enabled);
    }
    if (this.deleteButton != null)
    {
      this.deleteButton.setEnabled(enabled);
    }
    if ((this.viewer != null) && (this.viewer.getTable() != null))
    {
      this.viewer.getTable().setEnabled(enabled);
    }
  }

  private void createLayout(Composite parent)
  {
    // Puts grid data on the caller's composite, so that composite's own parent is expected to use
    // a GridLayout.
    parent.setLayoutData(new GridData(GridData.FILL_BOTH));
    GridLayout layout = new GridLayout();
    layout.marginWidth = 4;
    parent.setLayout(layout);

    Composite composite = new Composite(parent, SWT.NONE);
    GridData d = new GridData(GridData.FILL_BOTH);
    d.horizontalSpan = 4;
    composite.setLayoutData(d);
    GridLayout innerLayout = new GridLayout();

    // Four columns, of which the table and the button column take the first two cells.
    innerLayout.numColumns = 4;
    innerLayout.marginHeight = 5;
    innerLayout.marginWidth = 5;
    composite.setLayout(innerLayout);

    createTable(composite);
    createButtons(composite);
  }

  private void createTable(Composite parent)
  {
    this.viewer = new TableViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
    this.viewer.setLabelProvider(new PropertyLabelProvider(this));

    this.viewer.setContentProvider(new PropertyContentProvider(this));
    this.viewer.setColumnProperties(this.columnNames);
    // Lets the viewer find the row for a Property by hash when it adds, removes or updates rows.
    this.viewer.setUseHashlookup(true);

    this.table = this.viewer.getTable();
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = SWT.FILL;
    data.verticalAlignment = SWT.FILL;
    this.table.setLayoutData(data);

    this.table.setLinesVisible(true);
    this.table.setHeaderVisible(true);

    // Editor positions must follow the column property order: index 0 edits the name and index 1
    // the type.
    CellEditor[] editors = new CellEditor[this.columnNames.length];

    editors[0] = new TextCellEditor(this.table);
    editors[1] = new TextCellEditor(this.table);

    this.viewer.setCellEditors(editors);
    this.viewer.setCellModifier(new PropertyCellModifier(this, this));

    this.viewer.setSorter(new PropertySorter(this, 1));

    TableColumn column = new TableColumn(this.table, SWT.LEFT, 0);
    column.setText(Messages4.get(1822));
    column.addSelectionListener(new PropertyFirstColumnSortListener(this));

    column = new TableColumn(this.table, SWT.LEFT, 1);
    column.setText(Messages4.get(1824));
    column.addSelectionListener(new PropertySecondColumnSortListener(this));

    this.table.addControlListener(new PropertyTableResizeListener(this));
  }

  private void createButtons(Composite parent)
  {
    Composite buttonComposite = new Composite(parent, SWT.NONE);
    GridData data = new GridData();
    data.verticalAlignment = SWT.BEGINNING;
    buttonComposite.setLayoutData(data);

    RowLayout layout = new RowLayout(SWT.VERTICAL);
    buttonComposite.setLayout(layout);
    layout.justify = true;
    layout.marginBottom = 3;
    layout.marginLeft = 3;
    layout.marginRight = 3;
    layout.marginTop = 3;
    layout.spacing = 3;
    // With pack off, the RowLayout gives both buttons the same size.
    layout.pack = false;
    this.addButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER);
    this.addButton.setText("Add");

    this.addButton.addSelectionListener(new PropertyAddListener(this));

    this.deleteButton = new Button(buttonComposite, SWT.PUSH | SWT.CENTER);
    this.deleteButton.setText("Delete");

    this.deleteButton.addSelectionListener(new PropertyDeleteListener(this));
  }

  public List getColumnNames()
  {
    return Arrays.asList(this.columnNames);
  }

  public ISelection getSelection()
  {
    return this.viewer.getSelection();
  }

  public PropertyList getElements()
  {
    return this.elements;
  }

  public Control getControl()
  {
    // Returns the inner composite that holds both the table and the buttons.
    return this.table.getParent();
  }

  public void select(Property element) {
    if ((this.viewer == null) || (element == null))
      return;
    // An element missing from the table only clears the selection.
    this.viewer.setSelection(new StructuredSelection(element), true);
  }

  public void setElements(PropertyList elements)
  {
    // loading wraps setInput so any callbacks during the swap are not counted as edits; dirty
    // starts false for the new list.
    this.loading = true;
    this.dirty = false;
    this.elements = elements;
    if (this.viewer != null)
    {
      this.viewer.setInput(elements);
      resizeColumns();
    }
    this.loading = false;
  }

  final void resizeColumns()
  {
    if (this.viewer == null) {
      return;
    }
    Table table = this.viewer.getTable();

    // Usable width inside the borders. For example, a width of 302 with a border of 1 gives 300,
    // so each of the two columns gets 150.
    int width = table.getBounds().width - 2 * table.getBorderWidth();
    // Skipping an unchanged width avoids repacking on repeated resize events.
    if (width == this.lastWidth)
      return;
    this.lastWidth = width;

    // Before layout the width is 0 or less, so the columns are only packed to fit their content.
    boolean packDone = width > 0;

    TableColumn[] columns = table.getColumns();

    // Integer division: a width of 301 still gives 150 per column. createTable always adds two
    // columns, so the divisor is nonzero.
    int annoyingLastColumnWorkaround = width / columns.length;

    for (int i = 0; i < columns.length; i++)
    {
      TableColumn c = columns[i];
      c.pack();
      if (packDone)
      {
        c.setWidth(annoyingLastColumnWorkaround);
      }
    }
  }
}
