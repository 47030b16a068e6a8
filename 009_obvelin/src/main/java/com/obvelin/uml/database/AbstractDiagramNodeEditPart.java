package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * Base for every diagram node. The model must be a SchemaEditModel.
 */
public abstract class AbstractDiagramNodeEditPart extends BaseNodeEditPart {
	public AbstractDiagramNodeEditPart() {
		// Set in the constructor so anchors are available before any wire attaches.
		setAnchorFactory(new WireAnchorFactory(this));
	}

	protected SchemaHelper getSchemaHelper() {
		SchemaEditModel localSchemaEditModel = (SchemaEditModel) getModel();
		return localSchemaEditModel.getContext().getSchemaHelper();
	}

	protected void createEditPolicies() {
		// Subclasses that skip super lose all three of these policies.
		installEditPolicy("ComponentEditPolicy", new ModelComponentEditPolicy());
		installEditPolicy("Selection Feedback", new SelectionFeedbackEditPolicy());
		installEditPolicy("GraphicalNodeEditPolicy",
				new WireGraphicalNodeEditPolicy());
	}
}
