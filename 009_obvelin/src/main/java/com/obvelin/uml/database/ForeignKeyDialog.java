/*
 * Dialog for creating or editing a foreign key of the table held by the edit model, pairing local
 * columns with primary key columns of a referenced table. Mappings live in mappingsByOwner, keyed
 * by the owner field text. getMappings fills each list from the existing key on first access, and
 * the listener, label, content and cell modifier classes all read and change that same list. Edits
 * run validate, which decides whether OK is enabled. OK turns the fields and mappings into one
 * CompoundCommand, kept for getCommand, instead of changing the model directly.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ForeignKeyDialog extends AbstractDialog {
	
    /**
     * Edit model of the local table; its source object is cast to DatabaseTable, and findTable
     * searches that table's schema.
     */
    private TableEditModel model;
    /**
     * Name the key had when the dialog opened. It is used to look up the existing key, to skip
     * that key when collecting columns used by other keys, and to allow an unchanged name while
     * editing.
     */
    private String originalName;
	/**
	 * Name of the referenced table whose primary index columns are the mapping targets; findTable
	 * throws if the schema has no table by this name.
	 */
	private String tableName;
	/**
	 * True for a new key; it selects the titles, the default values and which commands okPressed
	 * builds.
	 */
	protected boolean creating;
	/**
	 * Texts chosen in the constructor by mode; validate restores message once every check passes.
	 */
	protected String shellTitle;
	protected String title;
	protected String message;

	/**
	 * Lists of ColumnDescriptor keyed by owner text; a descriptor's name is the local column and
	 * its "ms" property is the referenced primary key column. Raw types, so entries are cast on
	 * read.
	 */
	private Map mappingsByOwner = new HashMap();

	
	/**
	 * Shared by the name, local cardinality and both action fields, so a change in any of them
	 * reruns validate.
	 */
	private final IDialogFieldListener fieldListener= new ValidationListener(this);
	/**
	 * Only localCardinality is editable and validated; foreignCardinality is shown read-only.
	 */
	protected StringDialogField localCardinality;
	protected StringDialogField foreignCardinality;
	private Button addButton;
	private Button removeButton;

	protected StringDialogField nameField;

	protected StringDialogField tableField;

	/**
	 * Package-visible so the listener and cell modifier classes can refresh it.
	 */
	TableViewer mappingViewer;


	/**
	 * Both combo editors start empty; MappingCellModifier.canModify resets their items before each
	 * edit.
	 */
	ComboBoxCellEditor foreignColumnEditor;

	ComboBoxCellEditor primaryColumnEditor;

	protected StringDialogField ownerField;

	/**
	 * Built in okPressed; stays null when the dialog is closed any other way.
	 */
	private Command command;

	/**
	 * Last width seen by resizeColumns; it starts far below any real table width, so the first
	 * call lays the columns out.
	 */
	private int lastColumnWidth= -1000;

	/**
	 * Both combos offer ForeignKeyPage.ACTIONS; a new key starts with the same entry selected in
	 * each.
	 */
	protected ComboDialogField onDeleteField;
	protected ComboDialogField onUpdateField;

	/**
	 * Only stores the arguments and picks the shell title, title and message texts for the mode;
	 * widgets are built later in createDialogArea.
	 */
	public ForeignKeyDialog(TableEditModel model,String originalName, String tableName,boolean creating) {
		super(UMLPlugin.getActiveShell());
		this.model = model;
		this.tableName = tableName;
		this.originalName = originalName;
		this.creating = creating;
		if (creating) {
			shellTitle =  Messages2.getString(512);
			title =  Messages2.getString(513);
			message = Messages2.getString(514);
		}
		else {
			shellTitle = Messages2.getString(515);
			title =  Messages2.getString(516);
			message =  Messages2.getString(517);
		}
	}
	
	protected Control createDialogArea(Composite parent) {
		setTitle(title);
		setMessage(message);
		getShell().setText(shellTitle);

		Composite panel = (Composite)super.createDialogArea(parent);
		
		// The fields must exist before populate fills them, and the owner listener is attached
		// only after populate has set the owner text and the viewer input.
		createFieldControls(panel);
		
		populate();
		addOwnerFieldListener();
		
		// Sets add and remove enablement from the initial mappings.
		updateButtons();
		
		return panel;
	}
	
	protected void addOwnerFieldListener() {
		ownerField.setDialogFieldListener(new OwnerChangeListener(this));
	}


	
	/**
	 * OK starts disabled; only a validate run that passes every check enables it.
	 */
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(false);
		return control;
	}
	
	/**
	 * In edit mode, an edit command is added only when the name, either action or the local
	 * cardinality changed, followed by one ForeignColumnCommand per existing column of the key
	 * under the possibly new name. In create mode, one ForeignKeyEditCommand targets the
	 * referenced table. Both modes then append one ColumnNameCommand per current mapping.
	 */
	protected void okPressed() {
		CompoundCommand compoundCommand = new CompoundCommand();
		Command command = null;
		String foreignKeyName = nameField.getText();

		if (!creating) {

			compoundCommand.setLabel(Messages2.getString(519));
			
			// Looked up by the name the key had on opening, because nameField may already hold a
			// new name.
			DatabaseForeign fk = ColumnSqlGenerator.findForeignKey(this.model, this.originalName);

			String cardinality = localCardinality.getText();			
			if (!originalName.equals(foreignKeyName)||!fk.getOnDelete().equals(onDeleteField.getText())||!fk.getOnUpdate().equals(onUpdateField.getText())||!cardinality.equals(fk.getLocalCardinality())) {
				ForeignKeyEditCommand2 fkEditCommand = new ForeignKeyEditCommand2();
				fkEditCommand.setName(foreignKeyName);
				fkEditCommand.setOldName(originalName);
				fkEditCommand.setTableModel(this.model);
				fkEditCommand.setForeignColumns(onDeleteField.getText());
				fkEditCommand.setLocalColumns(onUpdateField.getText());
				// When CardinalityUtil reports the cardinality unbounded, the command is enabled
				// and given no maximum; otherwise it is disabled and given the parsed maximum.
				boolean foreignUnbounded = CardinalityUtil.isUnbounded( cardinality);
				fkEditCommand.setMinCardinality(CardinalityUtil.parseLocal(cardinality));
				if (foreignUnbounded) {
					fkEditCommand.setEnabled(true);
				}
				else {
					fkEditCommand.setEnabled(false);
					fkEditCommand.setMaxCardinality(CardinalityUtil.parseForeign(cardinality));					
				}

				compoundCommand.add(fkEditCommand);
			}
			
			List fkColumns = fk.getLocalChildren();
			for (Iterator iter = fkColumns.iterator(); iter.hasNext();) {
				DatabaseForeignColumn fkc = (DatabaseForeignColumn) iter.next();
				ForeignColumnCommand fkcCommand = new ForeignColumnCommand();
				fkcCommand.setForeignKeyName(foreignKeyName);
				fkcCommand.setColumnName(fkc.getName());
				fkcCommand.setTableModel(this.model);
				
				compoundCommand.add(fkcCommand);
			}
		}
		else {
			compoundCommand.setLabel(Messages2.getString(518));
			ForeignKeyEditCommand fkCommand = new ForeignKeyEditCommand();
			fkCommand.setName(foreignKeyName);
			fkCommand.setTableModel(this.model);
			fkCommand.setForeignName(this.tableName);
			fkCommand.setForeignColumns(onDeleteField.getText());
			fkCommand.setLocalColumns(onUpdateField.getText());
			String cardinality = localCardinality.getText();
			boolean foreignUnbounded = CardinalityUtil.isUnbounded(cardinality);
			fkCommand.setMinCardinality(CardinalityUtil.parseLocal(cardinality));
			if (foreignUnbounded) {
				fkCommand.setEnabled(true);
			}
			else {
				fkCommand.setEnabled(false);
				fkCommand.setMaxCardinality(CardinalityUtil.parseForeign(cardinality));				
			}

			compoundCommand.add(fkCommand);
		}
		// getMappings returns the list for the current owner text, so it reflects every add,
		// remove and cell edit made in the dialog.
		List mappings = getMappings();
		
		for (Iterator iter = mappings.iterator(); iter.hasNext();) {
			ColumnDescriptor element = (ColumnDescriptor) iter.next();
			ColumnNameCommand  ncc = new ColumnNameCommand();
			ncc.setColumnName(element.getName());
			ncc.setNewColumnName((String)element.getProperty("ms"));
			ncc.setForeignKeyName(foreignKeyName);
			ncc.setTableModel(this.model);
			compoundCommand.add(ncc);	
		}

		// Stored before super.okPressed so getCommand can return it after the dialog has closed.
		this.command = compoundCommand;	
		super.okPressed();
	}
	
	/**
	 * Checks run in order, and the first failure sets an error and leaves OK disabled: empty name,
	 * a name already used, invalid cardinality, or a mapping with an empty side. A mapping count
	 * that differs from the target's primary key column count only warns, and OK is still enabled.
	 */
	protected void validate() {
		setErrorMessage(null);
		setMessage(null);
		
		Button okButton = getButton(IDialogConstants.OK_ID);
		// validate can be reached before the button bar exists; in that case it returns before
		// touching the button.
		if (okButton == null) {
			return;
		}
		okButton.setEnabled(false);

		String foreignKeyName = nameField.getText();
		
		if (foreignKeyName.equals("")) { //$NON-NLS-1$
			setErrorMessage(Messages2.getString(545));
			return;
		}
		else {
			// Name clashes are checked only for a new key or a renamed one, so keeping the
			// original name while editing passes.
			if (creating || !foreignKeyName.equals(originalName)) {
				DatabaseTable myTable = (DatabaseTable) this.model.getSourceObject();
				List fkList = myTable.getForeignKeys();
				DatabaseForeign existFk = DatabaseForeign.getDatabaseForeign(fkList,
						foreignKeyName);
				if (existFk != null) {
					setErrorMessage(Messages2.getString(361));
					return;
				}
				else {
					// The name must also be unused among the keys that reference the target table.
					if (DatabaseForeign.getDatabaseForeign(
							findTable(tableName).getForeignKeysReference(), foreignKeyName) != null) {
						setErrorMessage(Messages2.getString(361));
						return;
					}
				}
			}
		}
		
		List mappings = getMappings();
		String cardinality = localCardinality.getText();
		if (!CardinalityUtil.isValid(cardinality)) {      
			setMessage(null);
			setErrorMessage(Messages2.getString(520));
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return;
		}
		for (Iterator iter = mappings.iterator(); iter.hasNext();) {
			ColumnDescriptor element = (ColumnDescriptor) iter.next();
			String name = element.getName();
			String mappedSource = (String) element.getProperty("ms");
			// Rows added by the add button or prefilled by populate have an empty local name, so
			// they fail here until a column is picked.
			if (name.equals("") || mappedSource.equals(""))
			{
				setMessage(null);  
				setErrorMessage(Messages2.getString(521));
				getButton(IDialogConstants.OK_ID).setEnabled(false);
				return;
			}
		}
		DatabaseTable myTable = findTable(tableName);
		List primaryKeys = myTable.getPrimaryIndexColumns();
		// For example, a target with a two-column primary key and one complete mapping shows the
		// warning but still enables OK.
		if (mappings.size() != primaryKeys.size()) {
			setMessage(Messages2.getString(522), IMessageProvider.WARNING);  
		}
		else {
			setMessage(this.message);
		}
		okButton.setEnabled(true);
	}


	/**
	 * Populate this dialog with default values or with the existing foreign key properties
	 */
	protected void populate() {
		nameField.setText(originalName);
		// The local table's name goes into the owner field, and that text is the key into
		// mappingsByOwner.
		ownerField.setText(((DatabaseObject) this.model.getSourceObject()).getName());

		if (creating) {
			onDeleteField.setText(ForeignKeyPage.ACTIONS[3]);
			onUpdateField.setText(ForeignKeyPage.ACTIONS[3]);
			foreignCardinality.setText("0..1");
			localCardinality.setText("0..*");
			// Create mode pre-maps every primary key column of the target, each with an empty
			// local column. getPrimaryKeyCandidates calls getMappings, which first stores a list
			// for this owner; the put below replaces that entry with the prefilled list.
			String[] owner = toStringArray(getPrimaryKeyCandidates(null));

			List selectedList = new ArrayList();
			for (int i=0;i<owner.length;i++) {
				String column = owner[i];
				ColumnDescriptor descriptor = new ColumnDescriptor();
				descriptor.setName(""); //$NON-NLS-1$
				descriptor.setProperty("ms", column);
				selectedList.add(descriptor);
			}
			mappingsByOwner.put(getOwnerName(), selectedList);
			mappingViewer.refresh();
		}
		else {
			// Mappings are not built here in edit mode; getMappings fills them from this key's
			// columns when the viewer asks for them.
			DatabaseForeign fk = ColumnSqlGenerator.findForeignKey(this.model, originalName);
			onDeleteField.setText(fk.getOnDelete());
			onUpdateField.setText(fk.getOnUpdate());

			foreignCardinality.setText(fk.getForeignCardinality());
			localCardinality.setText(fk.getLocalCardinality());		
		}

		tableField.setText(this.tableName);
		
		// The content provider ignores this input and rereads getMappings on every refresh.
		mappingViewer.setInput(getMappings());
	}

	/**
	 * Lays out the fields in a four-column grid, each spanning the whole row, then a filler and a
	 * two-column row holding the mapping table and its buttons. Table, owner and foreign
	 * cardinality are read-only; the other fields report changes to fieldListener.
	 */
	protected void createFieldControls(Composite panel) {
		Composite row= new Composite(panel, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns= 4;
		layout.marginHeight= 5;
		layout.marginWidth= 5;
		row.setLayout(layout);
		row.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		final PixelConverter converter2= new PixelConverter(row);
		// Fifty character widths, used as the width hint for the name text and both combos.
		int width = converter2.convertWidthInCharsToPixels(50);
		
		nameField = new StringDialogField();
		nameField.setLabelText(Messages2.getString(362));
		nameField.setFocus();
		nameField.doFillIntoGrid(row, 4);
		nameField.setDialogFieldListener(fieldListener);
		nameField.setFocus();
		Text textControl = nameField.getTextControl(row);
		LayoutUtil.setHorizontalGrabbing(textControl);
		LayoutUtil.setWidthHint(textControl, width);


		tableField = new StringDialogField();
		tableField.setLabelText(Messages2.getString(523));
		tableField.doFillIntoGrid(row, 4);
		tableField.getTextControl(row).setEditable(false);
		
		ownerField = new StringDialogField();
		ownerField.setLabelText(Messages2.getString(524));
		ownerField.doFillIntoGrid(row, 4);
		ownerField.getTextControl(row).setEditable(false);
		
		foreignCardinality = new StringDialogField();
		foreignCardinality.setLabelText(Messages2.getString(526));
		foreignCardinality.doFillIntoGrid(row, 4);
		foreignCardinality.getTextControl(row).setEditable(false);
		localCardinality = new StringDialogField();
		localCardinality.setLabelText(Messages2.getString(525));
		localCardinality.doFillIntoGrid(row, 4);	
		localCardinality.setDialogFieldListener(fieldListener);

		
		onUpdateField = new ComboDialogField(SWT.READ_ONLY);
		onUpdateField.setFocus();
		onUpdateField.setLabelText(Messages2.getString(527));
		onUpdateField.setItems(ForeignKeyPage.ACTIONS);
		onUpdateField.doFillIntoGrid(row, 4);	
		onUpdateField.setDialogFieldListener(fieldListener);
		Combo comboControl = onUpdateField.getComboControl(row);
		LayoutUtil.setHorizontalGrabbing(comboControl);
		LayoutUtil.setWidthHint(comboControl, width);


		onDeleteField = new ComboDialogField(SWT.READ_ONLY);
		onDeleteField.setLabelText(Messages2.getString(528));
		onDeleteField.setItems(ForeignKeyPage.ACTIONS);
		onDeleteField.doFillIntoGrid(row, 4);	
		onDeleteField.setDialogFieldListener(fieldListener);
		comboControl = onDeleteField.getComboControl(row);
		LayoutUtil.setHorizontalGrabbing(comboControl);
		LayoutUtil.setWidthHint(comboControl, width);
		
		
		//filler
		GridData gd= new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan= 4;
		Label filler= new Label(row, SWT.NONE);
		filler.setLayoutData(gd);


		Composite mappingRow= new Composite(row, SWT.NONE);
		gd= new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan= 4;
		mappingRow.setLayoutData(gd);
		layout= new GridLayout();
		layout.numColumns= 2;
		layout.marginHeight= 5;
		layout.marginWidth= 5;
		mappingRow.setLayout(layout);
		
		createColumnTable(mappingRow);
		createButtons(mappingRow);
		
	}

	
	/**
	 * Stacks the add and remove buttons vertically at the top of the cell beside the table; their
	 * listeners change the shared mapping list.
	 */
	private void createButtons(Composite panel) {
		Composite buttonPanel= new Composite(panel, SWT.NONE);
		GridData gd= new GridData();
		gd.verticalAlignment= GridData.BEGINNING;
		buttonPanel.setLayoutData(gd);
		RowLayout buttonLayout= new RowLayout(SWT.VERTICAL);
		buttonPanel.setLayout(buttonLayout);
		buttonLayout.justify= true;
		buttonLayout.marginBottom= 5;
		buttonLayout.marginLeft= 5;
		buttonLayout.marginRight= 5;
		buttonLayout.marginTop= 5;
		buttonLayout.spacing= 5;
		buttonLayout.pack= false;

		addButton= new Button(buttonPanel, SWT.PUSH);
		addButton.setText(Messages2.getString(343));
		addButton.addSelectionListener(new AddMappingListener(this));
		
		removeButton= new Button(buttonPanel, SWT.PUSH);
		removeButton.setText(Messages2.getString(164));
		removeButton.addSelectionListener(new RemoveMappingListener(this));

	}

	/**
	 * Add stays enabled while the target still has an unmapped primary key column; remove is
	 * enabled only while a row is selected. Runs after createDialogArea and from the add, remove,
	 * owner-change and selection listeners.
	 */
	final void updateButtons() {
		addButton.setEnabled(getPrimaryKeyCandidates(null).size()!= 0);
		removeButton.setEnabled(getSelectedMapping() != null);
	}




	/**
	 * Column properties "foreign", "a" and "primary" match the three table columns and cell
	 * editors by index. The middle column has no editor and only shows " = ". The cell modifier
	 * and the label provider rely on this order.
	 */
	private void createColumnTable(Composite mappingRow) {
		mappingViewer= new TableViewer(mappingRow, SWT.V_SCROLL|SWT.FULL_SELECTION|SWT.SINGLE|SWT.H_SCROLL|SWT.BORDER);
		mappingViewer.setLabelProvider(new MappingLabelProvider(this));
		mappingViewer.setContentProvider(new MappingContentProvider(this));
		
		Table table= mappingViewer.getTable();
		
		mappingViewer.setColumnProperties(new String[] {"foreign", "a", "primary"});
		
		mappingViewer.setCellModifier(new MappingCellModifier(this));

		// Created with no items; canModify fills them just before each edit.
		foreignColumnEditor= new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);
		primaryColumnEditor= new ComboBoxCellEditor(table, new String[0], SWT.READ_ONLY);

		mappingViewer.setCellEditors( new CellEditor[] {foreignColumnEditor, null, primaryColumnEditor});

		GridData gd= new GridData();
		gd.grabExcessHorizontalSpace= true;
		gd.grabExcessVerticalSpace= true;
		gd.horizontalAlignment= GridData.FILL;
		gd.verticalAlignment= GridData.FILL;
		gd.heightHint= 100;

		table.setLayoutData(gd);		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		TableColumn nameColumn= new TableColumn(table, SWT.NONE);
		nameColumn.setText( Messages2.getString(529));

		TableColumn typeColumn= new TableColumn(table, SWT.NONE);
		typeColumn.setText(""); //$NON-NLS-1$

		TableColumn parameterTypesColumn= new TableColumn(table, SWT.NONE);
		parameterTypesColumn.setText( Messages2.getString(530));

		table.addSelectionListener(new SelectionChangeListener(this));
		table.addControlListener(new ColumnResizeListener(this));
		
	}


	/**
	 * Returns a list containing all columns in the table that could be mapped
	 * into the foreign key. Already mapped columns are filtered out.
	 * @param selected May be null.  If not null, this column will be
	 * added to the list even if it is already mapped.  This is useful 
	 * for list management
	 */
	List getForeignColumnCandidates(String selected) {
		// Starts from the local table's column names. It removes the columns used by the model's
		// other foreign keys, skipping the key named originalName, and then the local columns
		// already mapped in this dialog.
		List ownerColumNames = this.model.getColumnNames();

		String ownerName = getOwnerName();

		Map fkMap = this.model.getForeignKeyMap();
		Collection foreignKeys = fkMap.values();

		for (Iterator iter = foreignKeys.iterator(); iter.hasNext();) {
			DatabaseForeign databaseForeign = (DatabaseForeign) iter.next();
			if (databaseForeign.getName().equals(originalName)) {
				continue;
			}
			List foreignColumns = databaseForeign.getLocalChildren();
			for (Iterator iterator = foreignColumns.iterator(); iterator
					.hasNext();) {
				DatabaseForeignColumn column = (DatabaseForeignColumn) iterator.next();
				ownerColumNames.remove(column.getName());
			}
		}
		
		List mappings = getMappings();
		for (Iterator iter = mappings.iterator(); iter.hasNext();)
		{
			ColumnDescriptor element = (ColumnDescriptor) iter.next();
			ownerColumNames.remove(element.getName());
		}	

		// Adds back the row's current local column at the end so the combo can show it. For
		// example, with columns x, y, z, where y belongs to another key and z is mapped here, the
		// result is [x], or [x, z] when selected is z. An empty name is not added.
		if (selected != null) {
			if (!selected.equals("")) {
				ownerColumNames.add(selected);
			}
		}
		return ownerColumNames;
	}

	/**
	 * Returns the primary key column names in the selected 
	 * table that are unmapped in the foreign key relation.
	 */

	List getPrimaryKeyCandidates(String selected) {
		// findTable throws IllegalStateException if tableName is not in the schema.
		DatabaseTable table = findTable(this.tableName);
		List primaryKeyNames = new ArrayList();
		List primaryKeys = table.getPrimaryIndex().getColumns();
		for (Iterator iter = primaryKeys.iterator(); iter.hasNext();) {
			DatabaseObject column = (DatabaseObject) iter.next();
			primaryKeyNames.add(column.getName());
		}
		//remove mapped columns
	
		List mappings = getMappings();
		for (Iterator iter = mappings.iterator(); iter.hasNext();)
		{
			ColumnDescriptor element = (ColumnDescriptor) iter.next();
			String mappedColumn = (String) element.getProperty("ms");
			primaryKeyNames.remove(mappedColumn);
		}

		// Re-adds the selected column at the end; for example, key columns id and code, both
		// mapped, with selected code gives [code].
		if (selected != null) {
			if (!selected.equals("")) {
				primaryKeyNames.add(selected);
			}
		}
		return primaryKeyNames;
	}



	/**
	 * Owner field text, used as the key into mappingsByOwner.
	 */
	private String getOwnerName() {
		return ownerField.getText();
	}


	/**
	 * Returns the live list for the current owner, so callers that add or remove entries change
	 * the dialog state directly. On first access for an owner, it stores a new list and copies
	 * each column of the key named originalName as a descriptor holding the local name, with the
	 * primary column name under "ms". With no such key, the list stays empty.
	 */
	final List getMappings() {
		String owner = getOwnerName();
		List mappings = (List) mappingsByOwner.get(owner);
		if (mappings == null) {
			mappings = new ArrayList();
			// The list is put into the map before it is filled, so later calls get this same
			// object.
			mappingsByOwner.put(getOwnerName(), mappings);
			
			DatabaseForeign fk = ColumnSqlGenerator.findForeignKey(this.model, originalName);
			if (fk == null) {
				return mappings;
			}
			List fkColumns = fk.getLocalChildren();

			for (Iterator iter = fkColumns.iterator(); iter.hasNext();) {
				DatabaseForeignColumn fkc = (DatabaseForeignColumn) iter.next();				
				ColumnDescriptor m = new ColumnDescriptor();
				m.setName(fkc.getName());
				m.setProperty("ms",fkc.getPrimaryColumn().getName());
				mappings.add(m);
			}

		}
		return mappings;
	
	}

	/**
	 * Searches the local table's schema for an exact name match; it never returns null, and a
	 * missing name throws IllegalStateException.
	 */
	private DatabaseTable findTable(String tableName) {
		DatabaseTable myTable = (DatabaseTable) this.model.getSourceObject();
		for (Iterator iter = myTable.getSchema().getTables().iterator(); iter.hasNext();)
		{
			DatabaseTable element = (DatabaseTable) iter.next();
			if (element.getName().equals(tableName)) {
				return element;
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * Copies a raw List into a String array; an element that is not a String makes toArray throw
	 * ArrayStoreException.
	 */
	static final String[] toStringArray(List packageList) {
		return (String[]) packageList.toArray(new String[packageList.size()]);
	}	

	/**
	 * Gives the middle " = " column a fixed 30 pixels and splits the rest evenly between the two
	 * name columns. For example, a 301-pixel table without border leaves 271, so each side gets
	 * 135 after integer division. Nothing changes when the width is unchanged or not positive.
	 */
	final void resizeColumns() {
		// Returns quietly while the viewer has not been created.
		if (mappingViewer == null) {
			return;
		}
		Table table= mappingViewer.getTable();
		TableColumn[] columns= table.getColumns();
		int width= table.getBounds().width - 2 * table.getBorderWidth();
		if (width == lastColumnWidth) {
			return;
		}

		lastColumnWidth= width;
		if (width > 0) {
			final int firstColumn = 30;
			int remainder= width - firstColumn;
			//distribute the rest onto the two variable column elements
			int variableColumnWidth = remainder / 2;
			columns[1].setWidth(firstColumn);
			columns[0].setWidth(variableColumnWidth);
			columns[2].setWidth(variableColumnWidth);
		}
	}
		

	/**
	 * Null until okPressed has run.
	 */
	public Command getCommand() {
		return command;
	}

	/**
	 * The table is single-selection, so the first element is the only selected mapping; returns
	 * null when nothing is selected.
	 */
	final ColumnDescriptor getSelectedMapping() {
		StructuredSelection selection= (StructuredSelection) mappingViewer.getSelection();
		if (selection.isEmpty()) {
			return null;
		}
		return (ColumnDescriptor) selection.getFirstElement();
	}


}
