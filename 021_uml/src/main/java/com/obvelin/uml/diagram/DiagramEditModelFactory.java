/*
 * Creates diagram edit models through the default EditmodelFactory and ignores the parent passed
 * in.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DiagramEditModelFactory extends EditModelCreator3
{
	public GraphicalEditModel createEditModel(GraphicalEditModel parent)
	{
		return EditmodelFactory.defaultFactory
				.createDiagramEditModel();
	}

}
