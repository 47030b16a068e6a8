/*
 * Adds a model to a new parent and, on undo, removes it there. Undo restores the old parent's
 * saved state if there is one, then the model's saved state and details, and reinserts it at its
 * old index. Use-case models always pass canExecute; other models defer to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

public class UseCaseCommand extends AbstractEditCommand {
    public void saveState() {
        // Stores the result of adding the model to the new parent.
        addResult = newParent.addChild(model);
    }

    /**
     * Redo simply runs execute again.
     */
    public void redo() {
        execute();
    }

    public void undo() {
        newParent.removeChild(model);

        if (savedParentState != null) {
            oldParent.restore(savedParentState);
            oldParent.refresh();
        }
        // The model's state and details are restored before it rejoins the old parent at oldIndex.
        model.restore(savedState);
        model.restoreDetails(savedDetails);
        oldParent.addChild(model, oldIndex);
    }

    public boolean canExecute() {
        if (model instanceof UseCaseEditModel) {
            return true;
        } else {
            return super.canExecute();
        }
    }
}
