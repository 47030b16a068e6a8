/*
 * Builds a DeleteCommand that removes the host's model from its parent edit part's model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Delete edit policy for GEF edit parts.
 */
public class DeleteEditPolicy extends AbstractDropEditPolicy {
	
	public Command createDeleteCommand(GroupRequest deleteRequest) {
		EditPart editPart=getHost().getParent();
		// Returns null, meaning no deletion, when the host has no parent, the parent's model is
		// null, or that model is not a GraphicalEditModel.
		if(editPart==null) return null;
		Object parentModel=editPart.getModel();
		if(parentModel==null)return null;
		
		if (parentModel instanceof GraphicalEditModel) {
			DeleteCommand cmd = new DeleteCommand();
			cmd.setParent((GraphicalEditModel)parentModel);
			cmd.setChild((GraphicalEditModel)getHost().getModel());
			return cmd;
		}
		return null;
	}

}
