/*
 * Implemented by dialogs that apply a SchemaEditModel and report schema flags.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public interface SchemaEditable extends StereotypeKeywords{

	public void applySchema(SchemaEditModel model);

	public int getSchemaFlags();	
}
