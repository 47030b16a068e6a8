package com.obvelin.uml.database;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.NodeEditPartBase;
import com.obvelin.uml.diagram.QueryableEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Element holder of a database diagram edit model. A database diagram stands for no EMF element
 * (its tables hold their database objects), so the holder has no element to give back. It is the
 * diagram's settings: the diagram's display flags left unset (and so the tables' flags left unset)
 * fall back to its answers, which show everything, as 'maximize all' does.
 */
public class DiagramEditListener extends NodeEditPartBase implements QueryableEditModel {

	public DiagramEditListener(DatabaseDiagramEditModel model, String name, IProject project,
			EditContext context) {
		super(model, name, project, context);
	}

	@Override
	public Object getElement() {
		return null;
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
