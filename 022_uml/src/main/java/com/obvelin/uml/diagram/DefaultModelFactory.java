/*
 * Implements EditModelFactory without producing anything: createEditModel always returns null,
 * createElement always throws UnsupportedOperationException, and initDiagram does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class DefaultModelFactory implements EditModelFactory{

	private EditContext editModel;


	public DefaultModelFactory(EditContext editModel)
	{
		this.editModel = editModel;
	}
	public SchemaEditModel createEditModel(IProject project, Object source, GraphicalEditModel parent) {
		
		return null;
	}
	
	public DefaultElementHolder createElement(IProject project, GraphicalEditModel schema, GraphicalEditModel parent, String name, Point location, Dimension size, GraphicalEditModel parentElement)
	{
		// Callers must not ask this factory to create elements.
		throw new UnsupportedOperationException();
	}

    public void initDiagram(IProject project, DiagramEditModel model) {
        
    }
}
