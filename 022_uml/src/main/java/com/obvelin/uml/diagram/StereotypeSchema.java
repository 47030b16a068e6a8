package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

/**
 * The definition of the schema
 */
public interface StereotypeSchema extends StereotypeKeywords{

	/**
	 * Set the owner schema of type.
	 * @param schema
	 */
	public void setSchema(SchemaEditModel schema);

	/**
	 * Opens the dialog and returns its return code.
	 */
	public int openDialog();
	
}
