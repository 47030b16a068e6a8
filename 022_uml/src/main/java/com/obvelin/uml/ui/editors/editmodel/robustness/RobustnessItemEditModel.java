/*
 * Common supertype of the boundary, controller and entity models; it adds getItemType to
 * SchemaEditModel.
 */
package com.obvelin.uml.ui.editors.editmodel.robustness;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public interface RobustnessItemEditModel extends SchemaEditModel {
	public String getItemType();
}
