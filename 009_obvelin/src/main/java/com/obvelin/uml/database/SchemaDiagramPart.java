package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public abstract class SchemaDiagramPart extends ConnectionTask2Base
{

	/**
	 * The edit model must be a SchemaEditModel, or this cast throws.
	 */
	protected void applySchemaChange()
    {
        SchemaEditModel schemaeditmodel = (SchemaEditModel)getEditModel();
        schemaeditmodel.synchronize();
	}

	/**
	 * Actions are allowed here; NoContextSchemaPart returns false instead.
	 */
	protected boolean canRunAction()
    {
		return true;
	}

}
