/*
 * Property command singleton that applies to the parent of the given edit model rather than to the
 * model itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DiagramModelPolicy extends ModelPropertyCommand {
	
	public static final CollaborationCommand INSTANCE = new DiagramModelPolicy();

	@Override
	public void setModel(GraphicalEditModel editModel) {
		super.setModel(editModel.getParent());
	}
}
