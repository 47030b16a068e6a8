package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Changes the extension point of an <code>ExtendsEditModel</code> and
 * refreshes the model when executed.
 * 
 */
public class ExtendsChangeCommand extends CollaborationCommand {
	
	/**
	 * One shared instance; each execute overwrites description, so only the most recent change can
	 * be undone.
	 */
	public final static CollaborationCommand INSTANCE=new ExtendsChangeCommand();
	
	/**
	 * Changes the extension point and refreshes the model.
	 * 
	 * @see Command#execute()
	 */
	@Override
	public void execute() {
		ExtendsEditModel em=(ExtendsEditModel)model;
		// description keeps the old extension point for undo, while label holds the new value.
		description=em.getExtensionPoint();
		em.setExtensionPoint(label);
		em.refresh();
	}
	/**
	 * Restores the old extension point and refreshes the model. 
	 */
	@Override
	public void undo() {
		ExtendsEditModel em=(ExtendsEditModel)model;
		em.setExtensionPoint(description);
		em.refresh();
	}
	
	/**
	 * associate the command with the parent of the given model. 
	 */
	@Override
	public void setModel(GraphicalEditModel model){
		// The stored model is the parent, so execute and undo cast that parent to
		// ExtendsEditModel.
		super.setModel(model.getParent());
	}
}
