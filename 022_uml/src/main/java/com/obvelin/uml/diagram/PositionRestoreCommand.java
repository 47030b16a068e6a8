/*
 * When run with progress, asks the edit part's classifier model to save its members' positions
 * into a collector, and restores them on undo.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class PositionRestoreCommand extends ProgressCommand {

    private ClassifierEditPart3 editor;
    private AddedModelsCollector positions = new AddedModelsCollector();

    public PositionRestoreCommand(ClassifierEditPart3 classifierEditPart3) {
        this.editor = classifierEditPart3;
        setLabel(Messages.getMessage(212));
    }

    /**
     * @see ProgressCommand#runWithProgress(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void runWithProgress(IProgressMonitor monitor) {
        ((ClassifierEditModel) editor.getModel()).saveMembers(positions, monitor);
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo() {
        Stack positionStack = positions.getPositions();
        PositionHolder holder;
        // Holders come off the stack newest first, so positions are restored in the reverse of the
        // order they were saved.
        while (!positionStack.empty()) {
            holder = (PositionHolder) positionStack.pop();
            holder.restore();
        }
        positionStack.removeAllElements();
    }

}
