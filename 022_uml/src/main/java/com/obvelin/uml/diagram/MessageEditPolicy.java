/*
 * Menu contribution that enables opening its group only when the edit part's model reports
 * isValid2 as false. It adds the package menu after the inherited entries. It opens the group by
 * casting the model to SchemaEditModel and calling edit.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.action.IMenuManager;

/**
 * Menu contribution for a schema edit model.
 */
public class MessageEditPolicy extends AbstractMenuContribution implements TransientPolicy {

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.AbstractMenuContribution#canOpenGroup()
	 */
	@Override
	public boolean canOpenGroup() {
		return !getEditPartModel().isValid2();
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.AbstractMenuContribution#buildMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void buildMenu(IMenuManager menuManager) {
		super.buildMenu(menuManager);
		createPackageMenu(menuManager);
	}
	
	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.DiagramContextMenu#onOpenGroup()
	 */
	@Override
	public void onOpenGroup() {
		((SchemaEditModel)getEditPartModel()).edit();
	}

}
