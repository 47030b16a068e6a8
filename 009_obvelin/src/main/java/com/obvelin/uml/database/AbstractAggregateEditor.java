package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.NamedEditable;
import com.obvelin.uml.ui.editors.editmodel.AggregateEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Base class for the aggregate editor.
 */
public abstract class AbstractAggregateEditor extends
		AbstractDatabaseObjectEditor implements NamedEditable {
	/**
	 * Constructor AbstractAggregateEditor.
	 * 
	 * @param model
	 * @param name
	 * @param project
	 * @param context
	 */
	public AbstractAggregateEditor(AggregateEditModel model, String name,
			IProject project, EditContext context) {

		super(model, name, project, context);
	}

	/**
	 * Constructor AbstractAggregateEditor.
	 * 
	 * @param model
	 * @param aggregate
	 * @param project
	 * @param context
	 */
	public AbstractAggregateEditor(AggregateEditModel model,
			DatabaseObject aggregate, IProject project,
			EditContext context) {

		super(model, aggregate, project, context);
	}

	/**
	 * Sets the name of the aggregate being edited.
	 * 
	 * @param name
	 *            aggregates's name
	 */
	public void setName(String name) {
		// Ignored when no object is being edited.
		DatabaseAggregate agg = (DatabaseAggregate) getDatabaseObject();

		if (agg != null) {
			agg.setName(name);
		}
	}

	/**
	 * Sets the table description.
	 * 
	 * @param description
	 */
	@Override
	public void setDescription(String description) {
		// Ignored when nothing is being edited. The edited object must be a DatabaseTable for the
		// cast to succeed.
		DatabaseTable table = (DatabaseTable) getDatabaseObject();

		if (table == null) {
			return;
		}

		table.setDescription(description);
	}

	/**
	 * Returns the table description.
	 * 
	 * @return table description
	 */
	@Override
	public String getDescription() {
		DatabaseTable table = (DatabaseTable) getDatabaseObject();

		// Returns an empty string instead of null when no object is loaded.
		if (table == null) {
			return ""; //$NON-NLS-1$
		}

		return table.getDescription();
	}
}
