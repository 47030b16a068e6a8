/*
 * Progress command that has the synchronizer's classifier edit model save its members into a
 * collector, then activates the parent edit model. undo pops the recorded position holders and
 * restores each one, so it only acts after a run has filled the collector.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;

import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetClassPositionsCommand extends ProgressCommand {

    private ClassifierEditSynchronizer editor;

    private AddedModelsCollector positions = new AddedModelsCollector();

    public SetClassPositionsCommand(ClassifierEditSynchronizer editor) {
        this.editor = editor;
        setLabel(Messages.getMessage(212));//$NON-NLS-1$
    }

    @Override
    public void undo() {
        Stack entries = positions.getPositions();
        // Popping restores the most recently recorded holder first, reversing the order in which
        // they were saved.
        while (!entries.empty()) {
            ((PositionHolder) entries.pop()).restore();
        }
        entries.removeAllElements();
    }

    /* (non-Javadoc)
     * @see com.obvelin.uml.diagram.ProgressCommand#runWithProgress(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void runWithProgress(IProgressMonitor pm) {
        ClassifierEditModel model = (ClassifierEditModel) editor.getEditModel();
        model.saveMembers(positions, pm);
        model.getParentEditModel().activate();
    }

}
