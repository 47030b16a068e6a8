/*
 * Undoable rename of a ProfileNamePage model: execute records the current name before setting the
 * new one, and undo restores it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

class NameChangeCommand extends CommandBase
{
    final ProfileNamePage owner;
    private final String newName;
    private String oldName;

    NameChangeCommand(ProfileNamePage owner, String newName)
    {
        this.owner = owner;
        this.newName = newName;
    }

    @Override
    public void execute()
    {
        // Captured when the command runs rather than when it is built, so undo restores the name
        // the model had at execution.
        oldName = owner.model.getName();
        owner.model.setName(newName);
    }

    @Override
    public void undo()
    {
        owner.model.setName(oldName);
    }
}
