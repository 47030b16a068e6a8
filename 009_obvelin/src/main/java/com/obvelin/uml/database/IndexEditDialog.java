/*
 * Extends the index dialog with a table of the index's columns in order, plus Add, Remove, Move up
 * and Move down buttons. The editable state is the columns list of ColumnDescriptor objects.
 * Package-visible fields share it, along with the viewer, the name combo and the change listener,
 * with the small listener and provider classes, which change the list and then call updateButtons
 * or changeListener. Pressing OK applies nothing. It builds a CompoundCommand that getCommand
 * returns. With no index model it describes a new index; otherwise it compares the list with the
 * index's existing columns.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class IndexEditDialog extends AbstractIndexDialog {
	private Button addButton;

	private Button removeButton;

	private Button moveUpButton;

	private Button moveDownButton;

	/**
	 * information about the columns included in the index
	 */
	List columns = new ArrayList();

	/**
	 * table width the columns were last sized for
	 */
	private int lastTableWidth = -1000;

	/**
	 * Shows columns through ColumnContentProvider and ColumnLabelProvider; edited through
	 * ColumnCellModifier2.
	 */
	TableViewer columnViewer;

	/**
	 * Name combo for the first table column; its items are replaced each time a name cell opens.
	 */
	ComboBoxCellEditor typeEditor;

	/**
	 * Null until OK is pressed, so a cancelled dialog yields no command.
	 */
	private Command resultCommand;

	private TableEditModel tableModel;

	private IndexEditModel indexModel;
	
	/**
	 * Shared by every list-changing listener so the dialog revalidates and the table reloads after
	 * each change.
	 */
	final ChangeListener changeListener = new IndexModelChangeListener(this);

	protected void okPressed() {
		CompoundCommand cc = new CompoundCommand();
		
		String message = null;
		// The compound command's label depends only on the adding flag, while the branch below
		// depends on indexModel.
		if (adding) {
			message = Messages2.getMessage(341);
		} else {
			message = Messages2.getMessage(342);
		}
		
		cc.setLabel(message);

		// New index: one command sets the name and unique flag, followed by one IndexCommand per
		// listed column. Sequences follow the list order from 1, so [A, B] gives A=1 and B=2.
		if (indexModel == null) {
			ObjectRenameCommand nameSave = new ObjectRenameCommand();
			nameSave.setTableModel(tableModel);
			nameSave.setName(nameField.getText());
			nameSave.setUnique(uniqueField.isSelected());
			
			cc.add(nameSave);
			List commandList = new ArrayList();
			int index = 1;
			for (Iterator j = columns.iterator(); j.hasNext();) {
				ColumnDescriptor cd = (ColumnDescriptor) j.next();
				IndexCommand c = new IndexCommand();
				c.setDirection((String) cd.getProperty("l"));
				// For a new index the typed name serves as the index name on every column command.
				c.setOldIndexName(nameField.getText());
				c.setColumnName(cd.getName());
				c.setSequence(index++);
				c.setTableModel(tableModel);
				commandList.add(c);
			}
			for (Iterator j = commandList.iterator(); j.hasNext();) {
				cc.add((Command) j.next());
			}

			resultCommand = cc;
			super.okPressed();
			return;
		}

		// The rename/unique command is added only when either value differs from what was loaded
		// through setName and setUnique.
		if (!name.equals(nameField.getText())
				|| unique != uniqueField.isSelected()) {
			ReferenceCommand nc = new ReferenceCommand();
			nc.setName(nameField.getText());
			nc.setUnique(uniqueField.isSelected());
			nc.setOwnerName(name);
			nc.setEnabled(unique);
			nc.setTableModel(tableModel);
			cc.add(nc);
			// From here on name holds the new text, so every column command below refers to the
			// index by its new name.
			name = nameField.getText();
		}

		IndexCommand command;

		List commandList = new ArrayList();
		// Working copy of the existing column names; each one matched below is taken out, so
		// whatever is left has been dropped from the index.
		List remaining = new ArrayList(indexModel.getColumns());

		int index = 1;
		for (Iterator j = columns.iterator(); j.hasNext();) {
			ColumnDescriptor cd = (ColumnDescriptor) j.next();
			command = null;

			// Example: existing [A, B, C] and list [C, D] gives C a definition command with
			// sequence 1, D a new-column command with sequence 2, and removal commands for A and
			// B.
			if (remaining.remove(cd.getName())) {
				command = new IndexDefinitionCommand();
				remaining.remove(cd.getName());
			} else {
				command = new IndexCommand();
			}

			command.setDirection((String) cd.getProperty("l"));
			command.setOldIndexName(name);
			command.setColumnName(cd.getName());
			command.setSequence(index++);
			command.setTableModel(tableModel);
			commandList.add(command);
		}

		// Removal commands go into the compound command before the add and definition commands, so
		// they execute first.
		for (Iterator j = remaining.iterator(); j.hasNext();) {
			IndexColumnCommand c = new IndexColumnCommand();
			c.setOldIndexName(name);
			c.setColumnName((String) j.next());
			c.setTableModel(tableModel);
			cc.add(c);
		}

		for (Iterator j = commandList.iterator(); j.hasNext();) {
			cc.add((Command) j.next());
		}

		resultCommand = cc;

		super.okPressed();
	}

	/**
	 * When editing, loads the index's columns into descriptors, sorts them by their sequence
	 * and shows them. When adding, the list stays empty.
	 */
	protected void populateFields() {
		super.populateFields();

		if (indexModel == null) {
			return;
		}

		DatabaseIndex model = (DatabaseIndex) indexModel.getSourceObject();
		for (Iterator i = model.getColumns().iterator(); i.hasNext();) {
			ColumnDescriptor cd = new ColumnDescriptor();
			DatabaseIndexColumn dic = (DatabaseIndexColumn) i.next();
			cd.setName(dic.getName());
			// Sequence kept under "m", available to the comparator used below.
			cd.setProperty("m", dic.getSequence());
			String o = dic.getOrder();
			// A missing order becomes an empty string, which the label provider shows as blank and
			// the cell modifier maps to index -1.
			if (o == null) {
				o = "";
			}
			cd.setProperty("l", o);
			columns.add(cd);
		}

		Collections.sort(columns, new ColumnOrderComparator());

		// When adding, the viewer gets no input here; it first receives it from the change
		// listener after the first list change.
		columnViewer.setInput(columns);
	}

	protected void createNameFields(Composite parent) {
		super.createNameFields(parent);

		// Second area below the name fields: the table on the left and the button column on the
		// right.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

		createTable(composite);
		createButtons(composite);
		// Nothing is selected yet, so only Add comes out enabled.
		updateButtons();
	}

	private void createButtons(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.BEGINNING;
		composite.setLayoutData(gridData);
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		composite.setLayout(rowLayout);
		rowLayout.justify = true;
		rowLayout.marginBottom = 5;
		rowLayout.marginLeft = 5;
		rowLayout.marginRight = 5;
		rowLayout.marginTop = 5;
		rowLayout.spacing = 5;
		rowLayout.pack = false;

		addButton = new Button(composite, SWT.PUSH);
		addButton.setText(Messages2.getMessage(343));
		// Each button listener keeps this dialog and acts on its columns list.
		addButton.addSelectionListener(new AddColumnListener(this));

		removeButton = new Button(composite, SWT.PUSH);
		removeButton.setText(Messages2.getMessage(164));
		removeButton.addSelectionListener(new RemoveColumnListener2(this));

		moveUpButton = new Button(composite, SWT.PUSH);
		moveUpButton.setText(Messages2.getMessage(345));
		moveUpButton.addSelectionListener(new MoveColumnUpListener(this));

		moveDownButton = new Button(composite, SWT.PUSH);
		moveDownButton.setText(Messages2.getMessage(344));
		moveDownButton.addSelectionListener(new MoveColumnDownListener(this));
	}

	final List getAvailableColumnNames() {
		// Table column names minus those already in the index, sorted, for the Add picker and the
		// name combo.
		List result = tableModel.getColumnNames();
		for (Iterator i = columns.iterator(); i.hasNext();) {
			ColumnDescriptor cd = (ColumnDescriptor) i.next();
			result.remove(cd.getName());
		}
		Collections.sort(result);
		return result;
	}

	final ColumnDescriptor getSelectedColumn() {
		StructuredSelection selection = (StructuredSelection) columnViewer
				.getSelection();
		// The table is single-selection, so the first element is the whole selection.
		if (selection.isEmpty()) {
			return null;
		}

		return (ColumnDescriptor) selection.getFirstElement();
	}

	private void createTable(Composite parent) {
		columnViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE);
		columnViewer.setLabelProvider(new ColumnLabelProvider(this));
		columnViewer.setContentProvider(new ColumnContentProvider(this));

		Table table = columnViewer.getTable();

		// Property "a" maps to typeEditor and "b" to orderEditor by position in the two arrays.
		String[] props = { "a", "b" };
		columnViewer.setColumnProperties(props);
		columnViewer.setCellModifier(new ColumnCellModifier2(this));
		// Starts empty; ColumnCellModifier2.canModify fills it before each name edit.
		typeEditor = new ComboBoxCellEditor(table, new String[] {},
				SWT.READ_ONLY);
		ComboBoxCellEditor orderEditor = new ComboBoxCellEditor(table,
				MappingEditor.orderLabels, SWT.READ_ONLY);

		CellEditor[] cellEditors = { typeEditor, orderEditor };
		columnViewer.setCellEditors(cellEditors);

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(Messages2.getMessage(346));

		column = new TableColumn(table, SWT.NONE);
		column.setText(Messages2.getMessage(347));

		table.addControlListener(new ColumnTableResizeListener2(this));
	}

	final void resizeColumns() {
		if (columnViewer == null) {
			return;
		}

		Table table = columnViewer.getTable();
		// Example: bounds 400 wide with a 2-pixel border give 396, split into 198 per column for
		// the two columns.
		int newWidth = table.getBounds().width - 2 * table.getBorderWidth();

		// Repeated resize events at the same width are skipped.
		if (newWidth == lastTableWidth) {
			return;
		}

		lastTableWidth = newWidth;

		// At zero or negative width the columns are only packed to their content.
		boolean doit = newWidth > 0;
		TableColumn[] ca = table.getColumns();
		// Two columns are always created in createTable, so this division is never by zero.
		int w = newWidth / ca.length;
		for (int i = 0; i < ca.length; i++) {
			TableColumn c = ca[i];
			c.pack();
			if (doit) {
				c.setWidth(w);
			}
		}
	}

	final void updateButtons() {
		// nothing to update before the buttons exist
		if (addButton == null) {
			return;
		}

		boolean colSelected = true;
		ColumnDescriptor column = getSelectedColumn();

		addButton.setEnabled(colSelected);
		// Remove needs a selected row; Add stays enabled.
		removeButton.setEnabled(colSelected && column != null);

		int place = -1;
		int size = 0;
		if (column != null) {
			place = columns.indexOf(column);
			size = columns.size();
		}

		// Example: with three rows, row 0 disables Up, row 2 disables Down, row 1 enables both.
		moveUpButton.setEnabled(colSelected && (place > 0));
		moveDownButton
		.setEnabled(colSelected && (place >= 0) && (place < size - 1));
	}

	static String[] toStringArray(List list) {
		// Typed array sized to the list, so the cast to String[] holds when every element is a
		// String.
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Meant for callers to execute after a successful OK; null otherwise.
	 */
	public Command getCommand() {
		return resultCommand;
	}

	@Override
	protected void addListeners() {
		super.addListeners();
		// Added after populateFields, per the order in the base createDialogArea.
		columnViewer.addSelectionChangedListener(new ColumnSelectionListener(this));
	}

	/**
	 * indexModel null selects the new-index path in okPressed and skips loading columns; adding
	 * separately chooses the texts and whether the base fields are filled.
	 */
	public IndexEditDialog(TableEditModel tableModel, IndexEditModel indexModel,
			Collection existingNames, boolean adding) {
		super(existingNames, adding);
		this.tableModel = tableModel;
		this.indexModel = indexModel;
	}
}
