/*
 * A menu action that adds a whole list of classifiers to the diagram in one step. run chains one
 * AddClassifierCommand per classifier onto a ClassifierGroupCommand, runs the chain through the
 * owner's execute and then refreshes the owner. With an empty array only the group command runs.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

public class ClassifierGroupAction extends Action
 { public final ClassContextMenuProvider owner;
   private final String groupName;
   private final EClassifier[] classifiers;
   public ClassifierGroupAction(
     ClassContextMenuProvider _owner,
     String text,
     String _groupName,
     EClassifier[] _classifiers)
   { super(text);
     owner = _owner;
     groupName = _groupName;
     classifiers = _classifiers; }
   public void run()
   { Command cmd = new ClassifierGroupCommand(this,groupName);
   	 for (int i = 0; i < classifiers.length; i++)
       cmd = cmd.chain( new AddClassifierCommand( owner.getEditModel(),
                                                  NameHelper.nameOf(classifiers[i])) );
     owner.execute(cmd);
     owner.refresh(); } }
