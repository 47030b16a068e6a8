/*
 * A menu action that adds an attribute for each named object in the array, all at the same bounds.
 * run chains one AddAttributeCommand per ENamedElement onto an ObjectGroupCommand, sends the chain
 * through the owner's execute, then refreshes the owner. An empty array, or one with no named
 * elements, runs only the group command.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public class ObjectGroupAction extends Action
 { public final ClassContextMenuProvider owner;
   private final String groupName;
   private final EObject[] objects;
   private final Rectangle bounds;
   public ObjectGroupAction(
     ClassContextMenuProvider _owner,
     String text,
     String _groupName,
     EObject[] _objects,
     Rectangle _bounds)
   { super(text);
     owner = _owner;
     groupName = _groupName;
     objects = _objects;
     bounds =_bounds; }
   public void run()
   { Command cmd = new ObjectGroupCommand(this,groupName);
   	 for (int i = 0; i < objects.length; i++)
     {	EObject obj = objects[i];
        // Objects that are not named elements are skipped, but a named element whose name is null
        // is still passed on.
        if (obj instanceof ENamedElement)
        { String name = ((ENamedElement)obj).getName();
          cmd = cmd.chain( new AddAttributeCommand( owner.getEditModel(),
                                                    name,
                                                    bounds) ); }}
     owner.execute(cmd);
     owner.refresh(); } }
