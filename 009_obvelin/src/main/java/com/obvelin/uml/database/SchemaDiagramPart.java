/*
 * Base part for schema diagrams. Its open-group action lays out the model's children, and it
 * allows that action by default.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.diagram.DiagramMenuContributor;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public abstract class SchemaDiagramPart extends DiagramMenuContributor
{

	public void onOpenGroup()
    {
        // The cast requires the edit part model to be a SchemaEditModel.
        SchemaEditModel model = (SchemaEditModel)getEditPartModel();
        model.layoutChildren();
	}

	public boolean canOpenGroup()
    {
		return true;
	}

}
