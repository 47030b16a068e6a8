/*
 * Edit command whose execute step captures the state of the edit model. Its undo reinserts a
 * removed model, restores the saved label and position, and swaps the model with the new value.
 */
package com.obvelin.uml.diagram;

public class SwapCommand extends AbstractEditCommand {
    /**
     * @see AbstractEditCommand#execute2()
     */
    @Override
    public void execute2() {
        savedState = helper.capture(editModel);
    }

    @Override
    public void redo() {
        // Redo runs the full execute path again instead of replaying saved state.
        execute();
    }

    /**
     * @see AbstractEditCommand#canExecute()
     */
    @Override
    public boolean canExecute() {
        return false;
    }

    @Override
    public void undo() {
        // The captured state is released first, and any removed model is reinserted and the
        // context refreshed before the label and position are restored.
        helper.release(editModel);
        if (removedModel != null) {
            context.insert(removedModel);
            context.refresh();
        }
        editModel.setLabel(savedLabel);
        editModel.setPosition(savedPosition);
        context.swap(editModel, newValue);
    }

}
