/*
 * Extends the inherited context menu with a stereotype entry for hidden profile stereotype models.
 * That entry opens the stereotype attribute dialog and executes whatever command the dialog
 * returns. The menu action reaches the dialog through the static openStereotypeDialog and then
 * calls reset.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.IPopupMenuConstants;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.dialogs.StereotypeAttributeDialog;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;

public class LifelineEditPolicy extends SchemaOperationCommand {
	
	
	/**
	 * build menu to be displayed
	 * @param manager menu manager to add menu items to
	 */
	@Override
	public void buildMenu(IMenuManager manager) {
		super.buildMenu(manager);
		// Reuses the "new" submenu if the superclass already added it; otherwise it creates one
		// and inserts it after the "group.new" entry.
		IMenuManager submenu = manager.findMenuUsingPath(IPopupMenuConstants.ITEM_NEW);
		if (submenu == null) {
			submenu = new MenuManager(Messages.getMessage(167), IPopupMenuConstants.ITEM_NEW);
			manager.insertAfter("group.new", submenu);
		}		
		// The cast assumes the edit part model is a ProfileStereotypeEditModel. The entry is added
		// only when that model reports itself hidden; otherwise a newly created submenu stays
		// empty.
		if (((ProfileStereotypeEditModel) getEditPartModel()).isHidden()) {
			Action stereotypeAction = new Action(Messages.getMessage(184)) {				
				public void run() {
					openStereotypeDialog(LifelineEditPolicy.this);
					// reset runs after the dialog closes, whether the dialog was confirmed or
					// cancelled.
					reset();
				}
			};
			stereotypeAction.setToolTipText(Messages.getMessage(185));
			// Only the icon depends on this preference; the label and tooltip are the same either
			// way.
			if (UMLPreferences.isModelOption2()) {
				stereotypeAction.setImageDescriptor(DiagramImages.profileElementAlias);
			} else {
				stereotypeAction.setImageDescriptor(DiagramImages.profileElementIcon);
			}
			
			submenu.add(stereotypeAction);
		}	
		
	}
	
	private void showStereotypeDialog() {
  		final ProfileStereotypeEditModel model = (ProfileStereotypeEditModel) getEditPartModel();
		StereotypeAttributeDialog dialog = new StereotypeAttributeDialog(UMLPlugin.getShell(), model, null, true);
		// Nothing runs unless the dialog ends with OK and yields a command; a cancelled dialog or
		// a null result leaves the model untouched.
		if (dialog.open() == IDialogConstants.OK_ID) {
			Command command = dialog.getResult();
			if (command != null) {
				executeCommand(command);
			}
		}
	}
	
	/**
	 * open the stereotype dialog 
	 * @param policy policy
	 */
	public static void openStereotypeDialog(LifelineEditPolicy policy) {
		policy.showStereotypeDialog();
	}	
}
