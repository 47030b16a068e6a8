package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseForeign;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CommandResult;
import com.obvelin.uml.diagram.CommandStackRegistry;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ElementCatalog;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * The edit part associated with a table in the model.
 * The part is also responsible for the aggregation of the table's child models.
 */
public class TableEditPart extends AbstractAggregateEditor implements ElementCatalog {
	
	/**
	 * Filled in by execute and consumed by redo. A tableIndex of -1 means no position was
	 * recorded, and redo then appends the table to the schema.
	 */
	protected DatabaseObject table;
	protected int tableIndex = -1;
	protected DatabaseObject parentSchema;

	/**
	 * Constructor to instantiate an editor without a target object
	 * @param model
	 * @param name
	 * @param project
	 * @param editorContext
	 */
	public TableEditPart(TableEditModel model, String name, IProject project, EditContext editorContext) {
		super(model, name, project, editorContext);
	}
	/**
	 * Constructor to instantiate an editor around a target object
	 * @param model
	 * @param databaseObject
	 * @param project
	 * @param editorContext
	 */
	public TableEditPart(TableEditModel model, DatabaseTable databaseObject, IProject project, EditContext editorContext) 
	{
		super(model, databaseObject, project, editorContext);
	}
	/**
	 * Reconcile the contained view children (columns, primary keys, indexes and
	 * foreign keys) with the contained database children (columns, primary keys, 
	 * indexes and foreign keys) 
	 */
	@Override
	public void refresh() {
		// Superclass state is refreshed first, then the child models are synchronized, and only
		// then are the associations refreshed. Association entries that are not
		// DatabaseAssociationEditModel instances are skipped.
		super.refresh();
		syncEditModels();
		for (Object child : getEditModel().getAllWires()) {
			if (child instanceof DatabaseAssociationEditModel) {
				((DatabaseAssociationEditModel) child).refresh();
			}
		}
	}
	
	/**
	 * Reset the contained models so that they match the target database object.
	 */
	protected void syncEditModels() {
		TableEditModel tableModel = (TableEditModel)getEditModel();
		boolean isColumnVisible = tableModel.isCollapsed();
		// Foreign keys, indexes and the primary key are only shown when auto-sync is on
		// (visibility 0). Columns depend only on the model's own column flag.
		int visibility = UMLPreferences.isAutoSync() ? 0 : 1;
		boolean isForeignKeyVisible = (tableModel.isCompact() && visibility == 0);
		boolean isIndexVisible = (tableModel.isReadOnly5() && visibility == 0);
		boolean isPrimaryKeyVisible = (tableModel.getShowKeys() && visibility == 0);
		PrimaryKeyEditModel primaryKeyEditModel = null;
		List<String> columnNames = new ArrayList<String>();
		List<String> indexNames = new ArrayList<String>();
		List<String> foreignKeyNames = new ArrayList<String>();
		// The loop runs over a copy, so remove() calls made inside it do not iterate over the live
		// child list.
		ArrayList<?> children =  new ArrayList(tableModel.getChildren());
		//iterate through the child edit models
		for (Object child : children) {
			// Each visible kind records the ids (the maps' keys) that already have a view model.
			// Each hidden kind has its view models removed.
			if (child instanceof ColumnEditModel) {
				ColumnEditModel editModel = (ColumnEditModel)child;
				if (isColumnVisible) {
					columnNames.add(((DatabaseObject)editModel.getSourceObject()).getId());
				} else {
					editModel.updateColors();
				}
			} else if (child instanceof IndexEditModel) {
				IndexEditModel indexEditModel = (IndexEditModel)child;
				if (isIndexVisible) {
					//this does not indicate that the names are the same,
					//only that the name is used by an existing view model
					indexNames.add(((DatabaseObject)indexEditModel.getSourceObject()).getId());
				}
				else
					indexEditModel.updateColors();
			} else if (child instanceof ForeignKeyEditModel) {
				ForeignKeyEditModel foreignKeyEditModel = (ForeignKeyEditModel)child;
				if (isForeignKeyVisible) {
					//this does not indicate that the names are the same,
					//only that there is an existing view for the database object
					foreignKeyNames.add(((DatabaseObject)foreignKeyEditModel.getSourceObject()).getId());
				}
				else
					foreignKeyEditModel.updateColors();
			} else if (child instanceof PrimaryKeyEditModel) {
				// Primary key models are neither collected nor removed here. If more than one
				// exists, only the last one seen is handled below.
				primaryKeyEditModel = (PrimaryKeyEditModel)child;
			}
		}
		EditModelFactory2 factory = getContext().getEditModelFactory();
		// A column model is created only for a map key that no existing column view uses. Keys
		// already present are left untouched, so repeated syncs add no duplicates.
		if (isColumnVisible) {
			Map columnMap = tableModel.getColumnMap();
			for (Iterator iter = columnMap.keySet().iterator(); iter.hasNext(); ) {
				String name = (String)iter.next();
				//name has not been used in the view
				if (!columnNames.contains(name)) {
					ColumnEditModel editModel = factory.createColumn();
					//attach to the database object 
					editModel.addElementTo(new ColumnEditor(editModel, (DatabaseObject)columnMap.get(name), tableModel.getProject(), getContext()), tableModel);
					editModel.layoutChildren();
					tableModel.addChild(editModel);
				}
			}
		}
		if (isIndexVisible) {
			Map indexMap = tableModel.getIndexMap();
			for (Iterator iter = indexMap.keySet().iterator(); iter.hasNext(); ) {
				String name = (String)iter.next();
				//name has not been used in the view
				if (!indexNames.contains(name)) {
					// The model is attached and updated before it is added to the table model. It
					// is refreshed only after it has been added.
					IndexEditModel editModel = factory.createIndex();
					editModel.setLayout(new IndexEditor(editModel, (DatabaseIndex)indexMap.get(name), tableModel.getProject(), getContext()));
					editModel.layoutChildren();
					tableModel.addChild(editModel);
					editModel.refresh();
				}
			}
		}
		if (isForeignKeyVisible) {
			Map foreignKeyMap = tableModel.getForeignKeyMap();
			for (Iterator iter = foreignKeyMap.keySet().iterator(); iter.hasNext(); ) {
				String name = (String)iter.next();
				//name has not been used in the view
				if (!foreignKeyNames.contains(name)) {
					ForeignKeyEditModel editModel = factory.createForeignKey();
					//attach to the database object
					editModel.setLayout(new ForeignKeyEditor(editModel, (DatabaseForeign)foreignKeyMap.get(name), tableModel.getProject(), getContext()));
					editModel.layoutChildren();
					tableModel.addChild(editModel);
					editModel.refresh();
				}
			}
		}
		if (isPrimaryKeyVisible) {
			// This assumes the target database object is a DatabaseTable. Four cases follow:
			// create, remove, reattach or keep the primary key model.
			DatabasePrimaryIndex primaryKey = ((DatabaseTable)getDatabaseObject()).getPrimaryIndex();
			//first check to see if a model exists
			if (primaryKeyEditModel == null) {
				//no model exists, but a database object was found
				if (primaryKey != null) {
					primaryKeyEditModel = factory.createPrimaryKey();
					primaryKeyEditModel.setLayout(new PrimaryKeyEditor(primaryKeyEditModel, primaryKey, tableModel.getProject(), getContext()));
					primaryKeyEditModel.layoutChildren();
					tableModel.addChild(primaryKeyEditModel);
				}
			}
			//a model exists
			else {
				//primary key no longer exists, remove the model
				if (primaryKey == null) {
					primaryKeyEditModel.updateColors();
				}
				//check to see if the model's interior object has changed
				else if (!primaryKey.equals(primaryKeyEditModel.getSourceObject())) {
					// The existing model is kept and re-attached to the new primary key, rather
					// than being replaced.
					primaryKeyEditModel.setLayout(new PrimaryKeyEditor(primaryKeyEditModel, primaryKey, tableModel.getProject(), getContext()));
				}
			}
			if (primaryKeyEditModel != null)
				primaryKeyEditModel.refresh();
		}
		else {
			// When primary keys are hidden, any existing primary key model is removed.
			if (primaryKeyEditModel != null)
				primaryKeyEditModel.updateColors();
		}
	}

	/**
	 * Set the model
	 * @param model SchemaEditModel
	 */
	@Override
	public void setEditModel(SchemaEditModel model) {
		super.setEditModel(model);
		refreshModel(model);
	}

	private void refreshModel(GraphicalEditModel model) {
	}

	/**
	 * Prompt the user for changes to the model or to the target database object
	 * @param source GraphicalEditModel
	 * @return boolean
	 */
	protected boolean edit(GraphicalEditModel source, boolean executeImmediately) {
		// The generator is built from the source model, or from this part's model when source is
		// null. Cancelling returns false and runs no command. On OK the command is either executed
		// now or labelled and handed to CommandStackRegistry.
		TableEditModel tableModel = (TableEditModel)getEditModel();
		ColumnSqlGenerator generator = ColumnSqlGenerator.forModel(source == null ? getEditModel() : (SchemaEditModel) source);
		TableEditDialog2 dialog = new TableEditDialog2(getContext(), generator, tableModel, executeImmediately);
		if (dialog.open() == Window.OK) {
			Command command = dialog.getCommand();
			List columnList = null;
			List indexList = null;
			List foreignKeyList = null;
			if (executeImmediately) {
				command.execute();
			}
			else {
				command.setLabel(Messages2.getString(286));
				CommandStackRegistry.execute(source, command);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Retrieve a collection of all columns in the target database object 
	 * @return Map
	 */
	public Map getColumnMap() {
		// Keyed by column id; a later column with the same id replaces an earlier one. With no
		// database object, the immutable empty map is returned.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) {
			return Collections.EMPTY_MAP;
		}
		Map columnMap = new HashMap();
		for (Iterator iter = table.getColumns().iterator(); iter.hasNext(); ) {
			DatabaseColumn column = (DatabaseColumn)iter.next();
			columnMap.put(column.getId(), column);
		}
		return columnMap;
	}
	
	/**
	 * Retrieve a collection of all indexes in the target database object 
	 * @return Map
	 */
	public Map getIndexMap() {
		// Keyed by index id; duplicate ids keep the last index. With no database object, the
		// immutable empty map is returned.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_MAP;
		Map indexMap = new HashMap();
		for (Iterator iter = table.getIndexes().iterator(); iter.hasNext(); ) {
			DatabaseIndex index = (DatabaseIndex)iter.next();
			indexMap.put(index.getId(), index);
		}
		return indexMap;
	}
	
	/**
	 * Retrieve a collection of all foreign keys in the target database object 
	 * @return Map
	 */
	public Map getForeignKeyMap() {
		// Keyed by foreign key id; duplicate ids keep the last key. With no database object, the
		// immutable empty map is returned.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_MAP;
		Map foreignKeyMap = new HashMap();
		for (Iterator iter = table.getForeignKeys().iterator(); iter.hasNext(); ) {
			DatabaseForeign foreignKey = (DatabaseForeign)iter.next();
			foreignKeyMap.put(foreignKey.getId(), foreignKey);
		}
		return foreignKeyMap;
	}
	
	/**
	 * Set the ordering of columns in the target database object
	 * @param columnIds String[]
	 */
	public void setColumnOrder(String[] columnIds) {
		// Does nothing when there is no target table. A DatabaseException is logged and swallowed,
		// so the caller gets no failure signal.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return;
        try {
			table.setColumnOrder(columnIds);
		} catch (DatabaseException e) {
			e.printStackTrace();
			PluginLog.logException(e);
		}
	}
	/**
	 * Return a list of  columns that correspond to a primary key index
	 * in the target database object
	 * @return List
	 */
	public List getPrimaryKeyColumnNames() {
		// Names follow the iteration order of the primary index columns. The result is empty when
		// there is no table or no primary index.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_LIST;
		DatabasePrimaryIndex pk = table.getPrimaryIndex();
		if (pk == null)
			return Collections.EMPTY_LIST;
		List columnList = new ArrayList();
		for (Iterator iter = pk.getIndexColumns().iterator(); iter.hasNext(); ) {
			DatabasePrimaryIndexColumn column = (DatabasePrimaryIndexColumn)iter.next();
			columnList.add(column.getName());
		}
		return columnList;
	}
	/**
	 * Return a list of all columns in the target table
	 * @return List
	 */
	public List getColumnNames() {
		// Scans getChildren() and keeps only DatabaseColumn entries, in child order.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_LIST;
		List columnList = new ArrayList();
		for (Iterator iter = table.getChildren().iterator(); iter.hasNext(); ) {
			Object object = iter.next();
			if (object instanceof DatabaseColumn) {
				columnList.add(((DatabaseColumn)object).getName());
			}
		}
		return columnList;
	}
	/**
	 * Return a list of all foreign keys in the target table
	 * @return List
	 */
	public List getForeignKeyNames() {
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_LIST;
		List foreignKeyList = new ArrayList();
		for (Iterator iter = table.getForeignKeys().iterator(); iter.hasNext(); ) {
			DatabaseForeign key = (DatabaseForeign)iter.next();
			foreignKeyList.add(key.getName());
		}
		return foreignKeyList;
	}
	/**
	 * Return a list of all indexes in the target table
	 * @return List
	 */
	public List getIndexNames() {
		// Scans getChildren() and keeps only DatabaseIndex entries, in child order.
		DatabaseTable table = (DatabaseTable)getDatabaseObject();
		if (table == null) return Collections.EMPTY_LIST;
		ArrayList indexList = new ArrayList();
		for (Iterator iter = table.getChildren().iterator(); iter.hasNext(); ) {
			Object object = iter.next();
			if (object instanceof DatabaseIndex) {
				indexList.add(((DatabaseIndex)object).getName());
			}
		}
		return indexList;
	}
	
	/**
	 * Remember the table and its position in the parent schema so that
	 * the operation can be redone, and check the status of the create model
	 * @param warnings CommandResult
	 * @return boolean
	 */
	@Override
	public boolean selectInEditor(CommandResult warnings, IProgressMonitor monitor) {
		// This requires a DatabaseTable whose parent is a DatabaseSchema. Success means the create
		// model's status severity is 0.
		DatabaseTable dbObject = (DatabaseTable)getDatabaseObject();
		DatabaseSchema parent= (DatabaseSchema)dbObject.getParent();
		TableColumnModel model = new TableColumnModel(parent, dbObject.getName());
		model.setOriginalName(dbObject.getName());

		// indexOf yields -1 if the table is not among the schema's children; redo then appends
		// instead of inserting.
		tableIndex = parent.getChildren().indexOf(dbObject);
		this.table = dbObject;
		this.parentSchema = parent;
		return model.check().getSeverity() == 0 ? true : false;
	}
	/**
	 * Always reports success
	 * @return CommandResult
	 */
	@Override
	public CommandResult runOperation(IProgressMonitor monitor) {
		return CommandResult.ALWAYS;
	}
	
	@Override
	public void onEnd(IProgressMonitor monitor) {
		// Only the database object is cleared. The table, its index and its schema stay recorded
		// for redo.
		setDatabaseObject((DatabaseObject)null);
	}
	@Override
	public void onBegin(IProgressMonitor monitor) {
		// This does nothing unless execute recorded a schema, because instanceof is false for
		// null.
		if (parentSchema instanceof DatabaseObject) {
			DatabaseObject schema = parentSchema;
			if (this.tableIndex != -1) {
				schema.addChildren(tableIndex, table);
			}
			else {
				schema.addChildren(table);
			}
			setDatabaseObject(table);
			// The recorded state is cleared, so a second redo is a no-op until execute runs again.
			table = null;
			tableIndex = -1;
			parentSchema = null;
		}
	}
}
