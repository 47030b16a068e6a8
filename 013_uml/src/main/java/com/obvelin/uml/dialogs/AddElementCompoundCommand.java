/*
 * Groups two commands under one label, adding the edit-model command before the classifier command
 * on the same diagram.
 */
package com.obvelin.uml.dialogs;

public class AddElementCompoundCommand
  extends CompoundEditCommand
{
  public AddElementCompoundCommand(ClassifierEditPart2 diagram, String name)
  {
    add(new AddEditModelCommand(diagram, name));
    add(new AddClassifierCommand(diagram));
    setLabel(Messages.getString(209));
  }
}
