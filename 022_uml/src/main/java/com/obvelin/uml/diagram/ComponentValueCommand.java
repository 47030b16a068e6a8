/*
 * Undoable rename of a component: execute saves the current name in description before applying
 * label, and undo puts that saved name back and refreshes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

public class ComponentValueCommand extends CollaborationCommand {
 public static final CollaborationCommand INSTANCE = new ComponentValueCommand();
 
 @Override
 public void execute() {
  ComponentEditModel cem = (ComponentEditModel)model;
  description = cem.getComponentName();
  cem.setComponentName(label);
  cem.refresh();
 }
 
 @Override
 public void undo() {
  ComponentEditModel cem = (ComponentEditModel)model;
  cem.setComponentName(description);
  cem.refresh();
 } 
}
