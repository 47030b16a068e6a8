package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.QueryableEditModel;
import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Element holder of a database diagram edit model: the editor of the diagram's DatabaseSchema,
 * which the diagram's model gives as its source object (the table dialog, the schema dialog and
 * AddForeignTablesCommand read it so). It is the diagram's settings too: the diagram's display
 * flags left unset (and so the tables' flags left unset) fall back to its answers, which show
 * everything, as 'maximize all' does.
 */
public class DiagramEditListener extends AbstractDatabaseObjectEditor implements QueryableEditModel {

	public DiagramEditListener(DatabaseDiagramEditModel model, String name, IProject project,
			EditContext context) {
		super(model, (DatabaseObject) null, project, context);
	}

	/**
	 * The schema of the connection that lists the diagram's file (DatabaseDiagramUtils.findDiagram),
	 * read from its file if not yet; looked up while none is bound, as the diagram gets its file
	 * after its holder when it is first written.
	 */
	@Override
	public Object getElement() {
		if (getDatabaseObject() == null) {
			DatabaseDiagram diagram = DatabaseDiagramUtils.findDiagram(ResourceUtil.getFile(getEditModel().eResource()));
			DatabaseSchema schema = diagram == null ? null : diagram.getSchema();
			if (schema != null && !schema.isLoaded()) {
				schema.load();
			}
			setDatabaseObject(schema);
		}
		return getDatabaseObject();
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isEditable() {
		return true;
	}

	public boolean isSelectable() {
		return true;
	}

	public boolean isMovable() {
		return true;
	}

	public boolean isResizable() {
		return true;
	}

	public boolean isExpanded() {
		return true;
	}

	public boolean isCollapsed() {
		return true;
	}

	public boolean isLocked() {
		return true;
	}

	public boolean isDeletable() {
		return true;
	}
}
