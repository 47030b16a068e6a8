package com.obvelin.uml.dialogs;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * Definition of the interface for all action Handler.
 * 
 */
public interface EditorActionHandler {
   /**
    * Edit part that the commands are applied on.
    * 
    * @param part
    */
   void setEditPart(AbstractGraphicalEditPart part);

   /**
    * Contribute commands to the manager.
    * 
    * @param menu
    */
   void contributeMenu(IMenuManager menu);

   public void setInput(Object input);

   /**
    * @return command
    */
   public Command createCommand();

   /**
    * Every action in this package calls this after its work so the menu's state follows the
    * changed model.
    */
   public void updateState();
}
