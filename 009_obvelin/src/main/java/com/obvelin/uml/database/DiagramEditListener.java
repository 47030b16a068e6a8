package com.obvelin.uml.database;

import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.NodeEditPartBase;
import com.obvelin.uml.diagram.StereotypeHelperMarker;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Element holder of a database diagram edit model. A database diagram stands for no EMF element
 * (its tables hold their database objects), so the holder has no element to give back.
 */
public class DiagramEditListener extends NodeEditPartBase implements StereotypeHelperMarker {

	public DiagramEditListener(DatabaseDiagramEditModel model, String name, IProject project,
			EditContext context) {
		super(model, name, project, context);
	}

	@Override
	public Object getElement() {
		return null;
	}
}
