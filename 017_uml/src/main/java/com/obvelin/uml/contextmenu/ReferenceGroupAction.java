/*
 * A menu action that adds one classifier per reference at a shared bounds rectangle. run chains an
 * AddClassifierAtCommand for each reference onto a ReferenceGroupCommand, runs the chain through
 * the owner's execute and refreshes the owner.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public class ReferenceGroupAction extends Action
 { public final ClassContextMenuProvider owner;
   private final String groupName;
   private final EReference[] references;
   private final Rectangle bounds;
   public ReferenceGroupAction(
     ClassContextMenuProvider _owner,
   	 String text,
     String _groupName,
     EReference[] _references,
     Rectangle _bounds)
   { super(text);
     owner = _owner;
     groupName = _groupName;
     references = _references;
     bounds =_bounds; }
   public void run()
   { Command cmd = new ReferenceGroupCommand(this,groupName);
     for (int i = 0; i < references.length; i++)
       cmd = cmd.chain( new AddClassifierAtCommand( owner.getEditModel(),
    		   										references[i].getName(),
                                                    bounds) );
     owner.execute(cmd);
     owner.refresh(); } }
