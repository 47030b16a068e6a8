/*
 * Base for schema diagram nodes whose model is a SchemaEditModel. Each node gets an anchor factory
 * when constructed and installs the shared component, selection and connection policies, which
 * subclasses extend by calling super first.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.AbstractModelEditPart;
import com.obvelin.uml.diagram.AnchorFactory;
import com.obvelin.uml.diagram.GroupEditPolicy;
import com.obvelin.uml.diagram.ResizeHandlePolicy;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public abstract class AbstractDiagramNodeEditPart extends AbstractModelEditPart {
	public AbstractDiagramNodeEditPart() {
		setAnchorProvider(new AnchorFactory(this));
	}

	protected SchemaHelper getSchemaHelper() {
		SchemaEditModel localSchemaEditModel = (SchemaEditModel) getModel();
		// Reaches the schema services through the model's controller; the cast throws
		// ClassCastException if those services are not a SchemaHelper.
		return (SchemaHelper) localSchemaEditModel.getController().getServices();
	}

	public void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
		installEditPolicy("Selection Feedback", new ResizeHandlePolicy());
		installEditPolicy("GraphicalNodeEditPolicy",
				new WireGraphicalNodeEditPolicy());
	}
}
