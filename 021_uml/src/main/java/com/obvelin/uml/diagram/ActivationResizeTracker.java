/*
 * Drag tracker for activations that works on a copy of the model. startDrag keeps the current
 * model as the original, swaps in a working copy and records the target's starting location.
 * setCommitted either throws the copy away and restores the original, or moves the feedback with
 * the sequence item and marks the copy committed. getResult moves the target back by however far
 * it drifted vertically since the drag began. startDrag must run first, since the other two
 * methods read originalModel and initialLocation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

public class ActivationResizeTracker extends AbstractEditModelTracker {

    public ActivationResizeTracker(SequenceMessageCommand command) {
        super(command);
    }

    @Override
    public void setCommitted(boolean committed) {
        // On cancel, the copy is discarded and the original model becomes current again before any
        // feedback is drawn.
        if (!committed) {
            this.currentModel.discard();
            this.currentModel = originalModel;
            return;
        }

        AbstractActivationEditModel editmodel = (AbstractActivationEditModel) targetModel;
        SequenceItemEditModel e = editmodel.getSequenceItem();
        // The feedback y follows the sequence item's offset from the original model: start y 100,
        // item at 240 and original at 200 give 140.
        this.feedbackLocation.y = this.startLocation.y + e.getLocation().y - originalModel.getLocation().y;
        this.currentModel.setLocation(this.feedbackLocation);

        currentModel.setState(EditModelState.COMMITTED);
        this.locationDelta.set(0, 0);
        this.sizeDelta.set(0, 0);

        showFeedback();
    }

    @Override
    public void startDrag() {

        // The original is saved before currentModel is replaced, and it is then linked to its
        // working copy.
        originalModel = currentModel;
        currentModel = createCopy();
        originalModel.setWorkingCopy(currentModel);
        super.startDrag();
        initialLocation = targetModel.getLocation();
    }

    @Override
    public GraphicalEditModel getResult() {
        // If the target went from y 50 to 80, the offset is 30, and moving by -30 puts it back at
        // 50.
        int offset = targetModel.getLocation().y - initialLocation.y;
        LayoutHelper.moveVertically(targetModel, -offset);
        currentModel.setLocation(this.originalLocation);
        cleanup();
        eraseFeedback();
        return result;
    }
}
