/*
 * Gives schema node parts the model-object view of their SchemaEditModel. Command refresh and
 * context-menu filling both go through a ContextMenuBuilder that each subclass supplies. Both
 * paths bind the builder to this part with setEditPart before using it. showChildren and
 * hideChildren change only child figure visibility.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.model.IModelObject;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractModelEditPart extends AbstractDiagramNodeEditPart
		implements IModelObject {
	public IJavaElement getJavaElement() {
		// These schema nodes have no Java element, so callers must handle null here.
		return null;
	}

	public Object getModelObject() {
		SchemaEditModel localSchemaEditModel = (SchemaEditModel) getModel();
		return localSchemaEditModel.getModelObject();
	}

	public boolean isModelRemovalUndoable() {
		SchemaEditModel localSchemaEditModel = (SchemaEditModel) getModel();
		return localSchemaEditModel.isResizable();
	}

	public void refreshCommands() {
		// The builder comes from the schema services. It is pointed at this part before
		// performDefault and reset right after, so the next caller starts from the reset state.
		ContextMenuBuilder localHelper = getNodeCommandHelper();
		localHelper.setEditPart(this);
		localHelper.performDefault();
		localHelper.reset();
	}

	@Override
	public void fillContextMenu(IMenuManager paramIMenuManager) {
		// Superclass entries go in first, so subclasses can later remove entries by id, as the
		// item-hide removals do.
		super.fillContextMenu(paramIMenuManager);
		ContextMenuBuilder localHelper = getNodeCommandHelper();
		localHelper.setEditPart(this);
		localHelper.buildMenu(paramIMenuManager);
	}

	protected abstract ContextMenuBuilder getNodeCommandHelper();

	/**
	 * Shows the figures of the child parts (the rows of a table or key).
	 */
	protected void showChildren() {
		// Every child must be a GraphicalEditPart; otherwise the cast throws.
		for (Object child : getChildren())
			((GraphicalEditPart) child).getFigure().setVisible(true);
	}

	/**
	 * Hides the figures of the child parts; the parts themselves stay.
	 */
	protected void hideChildren() {
		for (Object child : getChildren())
			((GraphicalEditPart) child).getFigure().setVisible(false);
	}
}
