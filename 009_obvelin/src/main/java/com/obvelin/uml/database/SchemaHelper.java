package com.obvelin.uml.database;

import com.obvelin.uml.diagram.ClassDiagramEditPolicyFactory;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.EditPolicy2;
import com.obvelin.uml.diagram.LazyItems;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * The database diagram context's services: the diagram's own helper, and the menu helper of each
 * kind of database part, made anew for each menu. Keys and indexes add their minimize and maximize
 * entries; columns add none.
 */
public class SchemaHelper extends ClassDiagramEditPolicyFactory {

	/**
	 * A table's popup bar holds its columns, primary key, indexes and foreign key entries.
	 */
	public LazyItems createEditPart(GraphicalEditModel model) {
		if (model instanceof TableEditModel) {
			return new TablePalette();
		}
		return super.createEditPart(model);
	}

	/**
	 * The diagram's own helper: its menu, its setup and its package-name changes.
	 */
	public EditPolicy2 getLayoutEditPolicy() {
		return new DatabaseDiagramPart();
	}

	public ContextMenuBuilder getTableHelper() {
		return new TableForeignKeyActionContributor();
	}

	public ContextMenuBuilder getPrimaryKeyHelper() {
		return new PrimaryKeyEditActions();
	}

	public ContextMenuBuilder getIndexHelper() {
		return new IndexEditActions();
	}

	public ContextMenuBuilder getForeignKeyHelper() {
		return new ForeignKeyEditActions();
	}

	public ContextMenuBuilder getColumnHelper() {
		return new NoContextSchemaPart();
	}

	public ContextMenuBuilder getPrimaryKeyColumnHelper() {
		return new ReadOnlyPolicy();
	}

	public ContextMenuBuilder getIndexColumnHelper() {
		return new ReadOnlyPolicy();
	}

	public ContextMenuBuilder getForeignKeyColumnHelper() {
		return new ReadOnlyPolicy();
	}
}
