/*
 * Aligns two models of the inherited sequence-message layout vertically, using the y offset of the
 * right model's start item. setEnabled moves one side, marks that side CREATED, resets both ends
 * to DEFAULT_OFFSET and re-runs layout. getModel then applies the result, puts both models back at
 * their saved points and returns the original right model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;

public class ActivationMoveTool extends SequenceMessageLayout2 {

    public ActivationMoveTool(SequenceMessageCommand seqMessageCommand) {
        super(seqMessageCommand);
    }

    /**
     * Does nothing unless the move comes from the parent. If the right model has outgoing wires,
     * the left model follows the right. Otherwise the right model follows the left.
     */
    public void setEnabled(boolean fromParent) {
        if (!fromParent) {
            return;
        }

        // The start item's y from getLocation2 is the vertical gap kept between the two models in
        // both branches.
        SequenceItemEditModel end = ((AbstractActivationEditModel) rightModel).getStartItem();
        if (!rightModel.getOutWires().isEmpty()) {
            leftLocation.y = rightLocation.y + end.getLocation2().y;
            leftModel.setLocation(leftLocation);
            leftModel.setState(EditModelState.CREATED);
        } else {
            rightLocation.y = leftLocation.y - end.getLocation2().y;
            // Centres the right model against its original width. With an original width of 20 and
            // a current width of 10, x ends 5 to the right of rightPoint; integer division drops
            // any odd pixel.
            rightLocation.x = rightPoint.x + (originalRightModel.getSize().width - rightModel.getSize().width) / 2;
            rightModel.setLocation(rightLocation);
            rightModel.setState(EditModelState.CREATED);
        }
        leftEnd.setLocation(DEFAULT_OFFSET);
        rightEnd.setLocation(DEFAULT_OFFSET);
        layout();

    }

    public GraphicalEditModel getModel() {
        // The flag is set before apply(). After applying, both live models go back to rightPoint
        // and leftPoint, and the caller receives originalRightModel.
        layoutFixed = true;
        apply();
        rightModel.setLocation(rightPoint);
        leftModel.setLocation(leftPoint);
        return originalRightModel;
    }
}
