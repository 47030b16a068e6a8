/*
 * Creates or edits one database table through a tabbed dialog and turns the result into a single
 * compound command. createDialogArea builds seven tab panels, plus a foreign-key tab when the
 * table already exists. loadTable then copies the source DatabaseTable into shared structures that
 * are passed to those panels: tableData, the index and foreign-key maps, and the column-order and
 * parameter lists. Panel changes arrive through DialogCallback, which refreshes every panel and
 * calls updateStatus to set the message and enable OK. okPressed compares the edited structures
 * with the names still in the table model and appends matching commands to the CompoundCommand
 * that getCommand returns.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseForeignColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.database.external.model.DatabaseTorqueIdMethodParameter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

public class TableEditDialog2 extends AbstractDialog {

	/**
	 * Filled only by okPressed, in this order: the table, id parameters, columns, indexes with
	 * their columns, leftover indexes, key order, leftover keys, leftover columns, the column
	 * list, then for an existing table the foreign keys.
	 */
	private CompoundCommand commands = new CompoundCommand();
	
	/**
	 * Maps an index name to its descriptor, and indexColumns maps the same name to its column
	 * descriptors sorted by sequence; both go to the MappingEditor tab and must stay keyed alike.
	 */
	protected Map indexes = new HashMap();
	protected Map indexColumns = new HashMap();
	/**
	 * Column descriptors in the order given on the ColumnOrderPanel tab; okPressed numbers primary
	 * key columns from this order.
	 */
	private List columnOrder = new ArrayList();
	/**
	 * Descriptors for the table's id method parameters, keeping the loaded name and value beside
	 * the ones passed on in okPressed.
	 */
	private List idParameters = new ArrayList();
	
	private EditContext dbConnection;
	private ColumnSqlGenerator dbSchema;
	
	/**
	 * Root descriptor for the table: its properties hold table-level values and getDescriptors
	 * holds one descriptor per column.
	 */
	protected ColumnDescriptor tableData = new ColumnDescriptor();
	private boolean isNew;
	private TableEditModel tableModel;
	private SchemaPageHost[] panels;
	
	protected ChangeListener callback = new DialogCallback(this);
	
	TableNamePanel namePanel;
	NamePage javaNamePanel;
	private SchemaNameTab aliasPanel;
	private AlternateSchemaTab idPanel;
	private TabFolder tabFolder;
	/**
	 * Stays false until DialogCallback first fires; while false, updateStatus keeps OK and DETAILS
	 * disabled.
	 */
	boolean ready;
	/**
	 * Maps a foreign key name to a descriptor whose "ftn", "ldds" and "sds" hold the referenced
	 * table and the on-delete and on-update values; foreignColumns maps the same name to column
	 * descriptors whose "ms" holds the referenced column.
	 */
	private Map foreignKeys = new HashMap();
	private Map foreignColumns = new HashMap();
	
	private String title;
	private String shellTitle;
	private String message;

	/**
	 * isNew selects both the texts shown and the command classes used in okPressed; the shell is
	 * made resizable.
	 */
	public TableEditDialog2(EditContext dbConnection, ColumnSqlGenerator dbSchema, TableEditModel tableModel, boolean isNew) {
		super(UMLPlugin.getActiveShell());
		this.dbConnection = dbConnection;
		this.dbSchema = dbSchema;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.tableModel = tableModel;
		this.isNew = isNew;
		if (isNew) {
			shellTitle = Messages2.getString(389);
			title = Messages2.getString(391);
			message = Messages2.getString(393);
		} else {
			shellTitle = Messages2.getString(392);
			title = Messages2.getString(390);
			message = Messages2.getString(394);
		}
		
	}
	
	/**
	 * Returns the same CompoundCommand that okPressed fills; before OK it holds no commands.
	 */
	public Command getCommand() {
		return commands;
	}

	@Override
	protected void okPressed() {
		// A new table gets CreateIndexCommand and an existing one TableColumnCommand; both are
		// filled identically from the first four panels.
		TableDefinitionCommand command = null;
		if (isNew) {
			command = new CreateIndexCommand();
		} else {
			command = new TableColumnCommand();
		}
		command.setSchema(dbSchema.getSchema());
		
		command.setTableModel(tableModel);
		command.setName(namePanel.getName());
		// Pairs the typed name with the name the panel was loaded with, which stays null when
		// there was no source table to load.
		command.setOwner(namePanel.getOriginalName());
		command.setEngine(javaNamePanel.getEnteredName());
		command.setCharset(javaNamePanel.getInitialName());
		command.setDescription(aliasPanel.getFieldText());
		command.setDefaultValue(idPanel.getSchemaName());
		command.setLength(idPanel.getTypeName());
		
		command.setEnabled(idPanel.isCheckSelected());
		command.setUnique(idPanel.isCheckValue());
		
		command.setOldName(javaNamePanel.getTypeText());
		command.setComment(javaNamePanel.getInitialType());
		
		command.setType(idPanel.getFirstText());
		command.setSize(idPanel.getFirstValue());
		command.setScale(idPanel.getSecondText());
		command.setPrecision(idPanel.getSecondValue());
		command.setRemarks(idPanel.getThirdText());
		command.setTablespace(idPanel.getThirdValue());
		
		command.setPrimaryKey(idPanel.isFlagSelected());
		command.setForeignKey(idPanel.isFlagValue());

		command.setIndexed(namePanel.isGenerated());
		command.setGenerated(namePanel.isChecked());
		commands.add(command);
		
		// One command per id method parameter: "aa" carries the loaded name and "v" the value to
		// store; the loaded value "pv" is passed only when it is not null.
		for (Iterator iter = idParameters.iterator(); iter.hasNext();) {
			ColumnDescriptor data = (ColumnDescriptor) iter.next();
			TableNamedCommand sCommand = null;
			sCommand = new ConnectionLayoutBuilder();
			
			sCommand.setTableModel(tableModel);
			sCommand.setName(data.getName());
			sCommand.setOldName((String) data.getProperty("aa"));
			
			String pv = (String) data.getProperty("pv");
			if (pv != null) {
				sCommand.setSchemaName(pv);
			}
			sCommand.setNewName((String) data.getProperty("v"));
			commands.add(sCommand);
		}
		
		// columns still left in this list were removed in the dialog
		List remainingColumns = tableModel.getColumnNames();
		// A descriptor without an id "i" was added in the dialog; one with an id exists in the
		// model, and its loaded name "aa" is struck from remainingColumns. Example: model columns
		// A, B, C and descriptors for A and C plus a new D leave B, which gets an AddColumnCommand
		// further down.
		for (Iterator iter = tableData.getDescriptors().iterator(); iter.hasNext();) {
			TableOperationCommand bCommand = null;
			ColumnDescriptor data = (ColumnDescriptor) iter.next();
			if ((String) data.getProperty("i") == null) {
				bCommand = new CreateTableCommand();
			} else {
				bCommand = new ColumnAttributesCommand();
				remainingColumns.remove(data.getProperty("aa"));
			}
			bCommand.setColumnInfo(dbConnection);
			bCommand.setTableModel(tableModel);
			bCommand.setTableName((String) data.getProperty("y"));
			bCommand.setOwner((String) data.getProperty("sk"));
			bCommand.setDescription((String) data.getProperty("u"));
			bCommand.setDefaultValue((String) data.getProperty("t"));
			bCommand.setComment((String) data.getProperty("dnk"));
			bCommand.setName(data.getName());
			bCommand.setType((String) data.getProperty("aa"));
			
			// Properties "ef", "e" and "tpk" must hold non-null Booleans, or unboxing throws
			// NullPointerException.
			bCommand.setNullable(((Boolean) data.getProperty("ef")).booleanValue());
			bCommand.setUnique(((Boolean) data.getProperty("e")).booleanValue());
			
			bCommand.setSchemaName((String) data.getProperty("r"));
			bCommand.setCollation((String) data.getProperty("tjtk"));
			bCommand.setEngine((String) data.getProperty("tik"));
			bCommand.setCharset((String) data.getProperty("tivk"));
			bCommand.setLength((String) data.getProperty("mjn"));
			bCommand.setOldName((String) data.getProperty("tjnmk"));
			bCommand.setAutoIncrement(((Boolean) data.getProperty("tpk")).booleanValue());
			commands.add(bCommand);
		}
		
		// Indexes are reconciled the same way: those found below are removed from
		// remainingIndexes, and the rest get an IndexEditCommand after the loop.
		List remainingIndexes = tableModel.getIndexNames();
		
		TableCommand nCommand = null;
		List remainingIndexColumns = null;
		for (Iterator iter = indexes.values().iterator(); iter.hasNext();) {
			
			ColumnDescriptor index = (ColumnDescriptor) iter.next();
			String indexId = (String) index.getProperty("i");
			nCommand = null;
			remainingIndexColumns = null;
			// A new index has no stored columns, so there is nothing left to compare against.
			if (indexId == null) {
				nCommand = new ObjectRenameCommand();
				remainingIndexColumns = Collections.EMPTY_LIST;
			} else {
				nCommand = new ReferenceCommand();
				String indexOldName = (String) index.getProperty("aa");
				remainingIndexes.remove(indexOldName);
				// Columns of the stored index, looked up by its loaded name; entries matched below
				// are removed, and the rest get IndexColumnCommand.
				remainingIndexColumns = indexColumnNames(indexOldName);
			}
			
			nCommand.setTableModel(tableModel);
			nCommand.setName(index.getName());
			nCommand.setOwnerName((String) index.getProperty("aa"));
			// "o" is optional; when it is absent the enabled flag is left unset on the command.
			Boolean boolFlag = (Boolean) index.getProperty("o");
			if (boolFlag != null) {
				nCommand.setEnabled(boolFlag.booleanValue());
			}
			nCommand.setUnique(((Boolean) index.getProperty("k")).booleanValue());
			
			commands.add(nCommand);
			
			int sequence = 1;
			IndexCommand iCommand = null;
			List indexDefs = new ArrayList();
			// indexColumns must hold a list under the index's current name, or this throws
			// NullPointerException.
			for (Iterator iter2 = ((List) indexColumns.get(index.getName())).iterator(); iter2.hasNext();) {
				
				iCommand = null;
				ColumnDescriptor indexDef = (ColumnDescriptor) iter2.next();
				ColumnDescriptor column = (ColumnDescriptor) indexDef.getProperty("lds");
				String indexName = (String) indexDef.getProperty("i");
				// An index column counts as stored when its id "i" ends with the column's name;
				// that column then leaves remainingIndexColumns.
				if (indexName != null && indexName.endsWith(column.getName())) {
					iCommand = new IndexDefinitionCommand();
					remainingIndexColumns.remove(column.getName());
				} else {
					iCommand = new IndexCommand();
				}
				iCommand.setIndexName((String) indexDef.getProperty("l"));
				iCommand.setOldIndexName(index.getName());
				iCommand.setColumnName(column.getName());
				// Sequence runs 1, 2, 3 in list order, which loadTable sorted by the stored
				// sequence.
				iCommand.setSequence(sequence);
				iCommand.setTableModel(tableModel);
				indexDefs.add(iCommand);
				sequence++;
			}
			
			for (Iterator iter2 = remainingIndexColumns.iterator(); iter2.hasNext();) {
				IndexColumnCommand oCommand = new IndexColumnCommand();
				oCommand.setOldIndexName(index.getName());
				oCommand.setColumnName((String) iter2.next());
				oCommand.setTableModel(tableModel);
				
				commands.add(oCommand);
			}
			
			// column definitions are added after the removals of the same index
			Iterator iterator = indexDefs.iterator();
			while (iterator.hasNext()) {
				commands.add((IndexCommand) iterator.next());
			}
		}
		
		for (Iterator iter = remainingIndexes.iterator(); iter.hasNext();) {
			commands.add(new IndexEditCommand(tableModel, (String) iter.next()));
		}
		
		// Primary key pass: columnOrder gives sequence 1 to n. A name still in the model's key
		// list gets PrimaryKeyColumnEditCommand, any other name gets ViewCommand, and keys never
		// listed get PrimaryKeyColumnCreateCommand below. Example: keys ID and CODE with
		// columnOrder ID, NAME give ID at 1 and NAME at 2, leaving CODE over.
		int sequence = 1;
		ColumnCommand rCommand = null;
		List remainingKeys = tableModel.getPrimaryKeyNames();
		String keyName = null;
		for (Iterator iter = columnOrder.iterator(); iter.hasNext(); ) {
			ColumnDescriptor column = (ColumnDescriptor) iter.next();
			keyName = column.getName();
			rCommand = null;
			// List.remove returns true only if the name was present, and it removes one
			// occurrence.
			if (remainingKeys.remove(keyName)) {
				rCommand = new PrimaryKeyColumnEditCommand();
			} else {
				rCommand = new ViewCommand();
			}
			rCommand.setColumnName(keyName);
			rCommand.setSequence(sequence);
			rCommand.setTableModel(tableModel);
			commands.add(rCommand);
			sequence++;
		}
		
		for (Iterator iter = remainingKeys.iterator(); iter.hasNext();) {
			PrimaryKeyColumnCreateCommand aCommand = new PrimaryKeyColumnCreateCommand();
			aCommand.setColumnName((String) iter.next());
			aCommand.setTableModel(tableModel);
			commands.add(aCommand);
		}
		
		for (Iterator iter = remainingColumns.iterator(); iter.hasNext();) {
			commands.add(new AddColumnCommand(tableModel, (String) iter.next()));
		}
		
		// The full column list is set in descriptor order, after every column command above.
		List columnNames = ColumnDescriptorUtil.getDescriptorNames((Collection) tableData.getDescriptors());
		SetColumnsCommand sCommand = new SetColumnsCommand();
		sCommand.setTable(tableModel);
		sCommand.setColumnNames((String[]) columnNames.toArray(new String[columnNames.size()]));
		
		commands.add(sCommand);
		
		// foreign keys are only edited for an existing table
		if (!isNew) {
			// Stored keys without an entry in foreignKeys get a ForeignKeyRelationCommand.
			List remainingForeign = tableModel.getForeignKeyNames();
			for (Iterator iter = remainingForeign.iterator(); iter.hasNext(); ) {
				String foreignName = (String) iter.next();
				ColumnDescriptor data = (ColumnDescriptor) foreignKeys.get(foreignName);
				if (data == null) {
					commands.add(new ForeignKeyRelationCommand(tableModel, foreignName));
				}
			}
			
			for (Iterator iter = foreignKeys.keySet().iterator(); iter.hasNext();) {
				String foreignName = (String) iter.next();
				DatabaseForeign foreign = findForeignKey(foreignName);
				ColumnDescriptor data = (ColumnDescriptor) foreignKeys.get(foreignName);
				List nameList = (List) foreignColumns.get(foreignName);
				// A key still in the stored list is edited under its unchanged name; otherwise it
				// is handled as one added in the dialog.
				if (remainingForeign.remove(foreignName)) {
					ForeignKeyEditCommand2 bCommand = new ForeignKeyEditCommand2();
					bCommand.setName(data.getName());
					bCommand.setOldName(data.getName());
					
					bCommand.setTableModel(tableModel);
					bCommand.setForeignName((String) data.getProperty("ftn"));
					bCommand.setForeignColumns((String) data.getProperty("ldds"));
					bCommand.setLocalColumns((String) data.getProperty("sds"));
					commands.add(bCommand);
				} else {
					ForeignKeyEditCommand oCommand = new ForeignKeyEditCommand();
					oCommand.setName(foreignName);
					oCommand.setTableModel(tableModel);
					oCommand.setForeignName((String) data.getProperty("ftn"));
					oCommand.setForeignColumns((String) data.getProperty("ldds"));
					oCommand.setLocalColumns((String) data.getProperty("sds"));
					
					commands.add(oCommand);
				}
				
				// foreign is null when the model holds no key of this name; otherwise a
				// ForeignColumnCommand is added for each of its stored local columns, before the
				// edited column pairs.
				if (foreign != null) {
					for (Iterator iter2 = foreign.getLocalChildren().iterator(); iter2.hasNext();) {
						DatabaseForeignColumn column = (DatabaseForeignColumn) iter2.next();
						ForeignColumnCommand fCommand = new ForeignColumnCommand();
						fCommand.setForeignKeyName(foreignName);
						fCommand.setColumnName(column.getName());
						fCommand.setTableModel(tableModel);
						
						commands.add(fCommand);
					}
				}
				
				// foreignColumns must hold a list for every name in foreignKeys, or this throws
				// NullPointerException.
				for (Iterator iter2 = nameList.iterator(); iter2.hasNext();) {
					ColumnDescriptor key = (ColumnDescriptor) iter2.next();
					ColumnNameCommand cnCommand = new ColumnNameCommand();
					cnCommand.setColumnName(key.getName());
					cnCommand.setNewColumnName((String) key.getProperty("ms"));
					cnCommand.setForeignKeyName(foreignName);
					cnCommand.setTableModel(tableModel);
					commands.add(cnCommand);
				}
			}
			
			// The table's parent must be a DatabaseDiagramEditModel, or this cast throws.
			commands.add(new CreateForeignWiresCommand((DatabaseDiagramEditModel) tableModel.getParent()));
		}
		// The superclass call comes last, so every command is in place before the dialog closes.
		super.okPressed();
	}

	/**
	 * Searches the model's foreign keys linearly by name; returns null when none matches, as for a
	 * key added in the dialog.
	 */
	private DatabaseForeign findForeignKey(String foreignName) {
		for (Iterator iter = tableModel.getForeignKeyMap().values().iterator(); iter.hasNext(); ) {
			DatabaseForeign data = (DatabaseForeign) iter.next();
			if (data.getName().equals(foreignName)) {
				return data;
			}
		}
		return null;
	}

	/**
	 * Returns the column names of the source table's index with this name, in getIndexColumns
	 * order, as a new mutable list.
	 */
	private List indexColumnNames(String indexOldName) {
		DatabaseIndex index = DatabaseIndex.findIndex(((DatabaseTable) tableModel.getSourceObject()).getIndexes(), indexOldName);
		List list = new ArrayList();
		for (Iterator iter = index.getIndexColumns().iterator(); iter.hasNext();) {
			DatabaseIndexColumn c = (DatabaseIndexColumn) iter.next();
			list.add(c.getName());
		}
		return list;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		final Composite parent2 = (Composite) super.createDialogArea(parent);
		setTitle(title); 
		setMessage(message);
		getShell().setText(shellTitle);
		tabFolder = new TabFolder(parent2, SWT.NONE);
		GridData gData = new GridData(GridData.FILL_BOTH);
		tabFolder.setLayoutData(gData);
		
		// Seven tabs always; the eighth, for foreign keys, only for an existing table.
		panels = new SchemaPageHost[7 + ((isNew) ? 0 : 1)];
		
		panels[0] = TableNamePanel.create(dbSchema.getSchema(), callback, tabFolder, tableData);
		panels[1] = SchemaNameTab.create(dbSchema.getSchema(), callback, tabFolder);
		panels[2] = NamePage.create(dbSchema.getSchema(), callback, tabFolder);

		panels[3] = AlternateSchemaTab.create(dbSchema.getSchema(), callback, tabFolder);
		panels[4] = TableColumnsPage.create(dbSchema.getSchema(), (DatabaseTable) tableModel.getSourceObject(), callback, tabFolder, tableData);
		
		panels[5] = MappingEditor.create(callback, tabFolder, tableData, indexes, indexColumns);
		panels[6] = ColumnOrderPanel.createInTab(callback, tabFolder, tableData, columnOrder);
		
		if (!isNew) {
			panels[7] = ForeignKeyPage.create(callback, tabFolder, tableModel, tableData, foreignKeys, foreignColumns);
		}
		
		// These casts rely on the fixed positions 0 to 3 above, and loadTable needs these fields,
		// so they are set before it runs.
		namePanel = (TableNamePanel) panels[0];
		aliasPanel = (SchemaNameTab) panels[1];
		javaNamePanel = (NamePage) panels[2];
		idPanel = (AlternateSchemaTab) panels[3];
		
		// Listeners are attached after loading, so values set during loadTable do not reach the
		// listeners that TableNamePanel.refresh adds.
		loadTable();
		addListeners();
		refreshPanels();
		
		return parent2;
	}
	
	/**
	 * Lets every panel react to a change; called once at setup and again on each DialogCallback
	 * notification.
	 */
	final void refreshPanels() {
		for (int i = 0; i < panels.length; i++) {
			panels[i].onChanged();
		}
	}

	/**
	 * Copies the source table into the panels and shared structures; with no source table nothing
	 * is loaded.
	 */
	private void loadTable() {
		String name = tableModel.getDisplayName();
		DatabaseTable table = (DatabaseTable) tableModel.getSourceObject();
		if (table == null) {
			return;
		}
		if (name != null) {
			// setName also records the original name, which TableNamePanel.getInfo accepts without
			// checking the schema.
			namePanel.setName(name);
			tableData.setName(name);
			javaNamePanel.setName(name);
		}
		// Columns are loaded first because the index columns below link to these descriptors
		// through findDescriptor.
		for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
			DatabaseColumn column = (DatabaseColumn) iter.next();
			ColumnDescriptor data = ColumnDescriptorUtil.createDescriptor(column);
			tableData.getDescriptors().add(data);
		}
		
		String alias = table.getDescription();
		if (alias != null) {
			aliasPanel.setSavedText(alias);
			tableData.setProperty("t", alias);
		}
		if (table == null) {
			return;
		}
		String idMethod = table.getTorqueIdMethod();
		if (idMethod != null) {
			idPanel.setTypeName(idMethod);
		}
		
		idPanel.setCheckValue(table.isTorqueAbstract());
		
		String initialName = table.getJavaName();
		if (initialName != null) {
			javaNamePanel.setInitialName(initialName);
		}
		String typeText = table.getMappingJavaNamingMethod();
		if (typeText != null) {
			javaNamePanel.setInitialType(typeText);
		}
		String firstValue = table.getTorqueAlias();
		if (firstValue != null) {
			idPanel.setFirstValue(firstValue);
		}
		String secondValue = table.getTorqueBaseClass();
		if (secondValue != null) {
			idPanel.setSecondValue(secondValue);
		}
		String thirdValue = table.getTorqueBasePeer();
		if (thirdValue != null) {
			idPanel.setThirdValue(thirdValue);
		}
		
		idPanel.setFlagValue(table.isTorqueHeavyIndexing());
		namePanel.setChecked(table.isTorqueSkipSQL());
		
		for (Iterator iter = table.getTorqueIdMethodParameters().iterator(); iter.hasNext();) {
			DatabaseTorqueIdMethodParameter param = (DatabaseTorqueIdMethodParameter) iter.next();
			ColumnDescriptor data = new ColumnDescriptor();
			data.setName(param.getName());
			// "aa" and "pv" keep the loaded name and value beside the name and "v" that okPressed
			// passes on.
			data.setProperty("i", param.getId());
			data.setProperty("aa", param.getName());
			data.setProperty("pv", param.getValue());

			data.setProperty("v", param.getValue());
			idParameters.add(data);
		}
		
		for (Iterator iter = table.getIndexes().iterator(); iter.hasNext();) {
			DatabaseIndex index = (DatabaseIndex) iter.next();
			ColumnDescriptor data = new ColumnDescriptor();
			data.setName(index.getName());
			data.setProperty("i", index.getId());
			data.setProperty("k", index.isUnique() ? Boolean.TRUE : Boolean.FALSE);
			data.setProperty("o", index.isUnique() ? Boolean.TRUE : Boolean.FALSE);
			data.setProperty("aa", index.getName());
			List list = new ArrayList();
			// Both maps use the index name as key; okPressed relies on that to find the column
			// list.
			indexes.put(data.getName(), data);
			indexColumns.put(data.getName(), list);
			for (Iterator iter2 = index.getIndexColumns().iterator(); iter2.hasNext();) {
				DatabaseIndexColumn indexColumn = (DatabaseIndexColumn) iter2.next();
				ColumnDescriptor column = new ColumnDescriptor();
				column.setName(indexColumn.getName());
				column.setProperty("i", indexColumn.getId());
				// Links to the column descriptor of the same name; okPressed reads the column name
				// from this link.
				column.setProperty("lds", tableData.findDescriptor(indexColumn.getName()));
				column.setProperty("m", indexColumn.getSequence());
				// A missing size becomes an empty string, so "l" is never null.
				String desc = indexColumn.getSize();
				if (desc == null) {
					desc = "";
				}
				column.setProperty("l", desc);
				list.add(column);
			}
			// Sorts by "m", the stored sequence, so the list order matches the index order.
			Collections.sort(list, indexComparator);
		}
		
		for (Iterator iter = table.getForeignKeys().iterator(); iter.hasNext();) {
			DatabaseForeign foreign = (DatabaseForeign) iter.next();
			ColumnDescriptor data = new ColumnDescriptor();
			String lastName = foreign.getName();
			data.setName(lastName);
			// foreign.getForeign() must not be null here, or this throws NullPointerException.
			data.setProperty("ftn", foreign.getForeign().getName());
			data.setProperty("ldds", foreign.getOnDelete());
			data.setProperty("sds", foreign.getOnUpdate());
			List list = new ArrayList();
			foreignKeys.put(lastName, data);
			foreignColumns.put(lastName, list);
			for (Iterator iter2 = foreign.getLocalChildren().iterator(); iter2.hasNext();) {
				DatabaseForeignColumn column = (DatabaseForeignColumn) iter2.next();
				ColumnDescriptor data2 = new ColumnDescriptor();
				data2.setName(column.getName());
				data2.setProperty("ms", column.getReferencedColumn());
				list.add(data2);
			}
		}
		
	}

	private void addListeners() {
		// For TableNamePanel, refresh attaches the modify and selection listeners, so this runs
		// only once.
		tabFolder.addSelectionListener(new TabSelectionListener2(this));
		for (int i = 0; i < panels.length; i++) {
			panels[i].refresh();
		}
	}

	/**
	 * Shows the message of the most severe panel and enables OK only when no panel reports ERROR
	 * and ready is set.
	 */
	final void updateStatus() {
		String message = null;
		int status = IMessageProvider.NONE;
		
		Button okButton = getButton(IDialogConstants.OK_ID);
		
		// the message of the most severe page state is shown
		for (int i = 0; i < panels.length; i++) {
			PageInfo page = panels[i].getInfo();
			// Using >= lets a later panel of equal severity replace an earlier message, and a
			// label at NONE still replaces the default. With IMessageProvider values from NONE 0
			// to ERROR 3, an ERROR on tab 0 outranks a WARNING on tab 4.
			if (page.label != null && page.count >= status) {
				message = page.label;
				status = page.count;
			}
		}
		// With no panel label, the default message chosen in the constructor is shown.
		if (message == null) {
			message = this.message;
		}
		setMessage(message, status);
		if (okButton != null) okButton.setEnabled(status != IMessageProvider.ERROR && ready);
		okButton = getButton(IDialogConstants.DETAILS_ID);
		if (okButton != null) okButton.setEnabled(ready);
	}

	@Override
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		Button finishButton = getButton(IDialogConstants.DETAILS_ID);
		if (finishButton != null) finishButton.setEnabled(false);
		return control;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}
	
	/**
	 * Shared comparator with no fields, ordering index column descriptors by their "m" sequence.
	 */
	public static final Comparator indexComparator;
	static {
		indexComparator = new ColumnOrderComparator();
	}
}
