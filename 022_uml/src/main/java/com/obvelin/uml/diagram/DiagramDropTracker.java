/*
 * Layout helper that, while running, replaces the right-hand model with a saved substitute
 * attached as a child of the original, then either commits that substitute or restores the
 * original.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;

public class DiagramDropTracker extends SequenceMessageLayout2 {
    public DiagramDropTracker(SequenceMessageCommand msgc) {
        super(msgc);
    }

    /**
     * With false the substitute's colors are updated and the original becomes the right model
     * again; with true both models are marked CREATED and the substitute is placed relative to the
     * original.
     */
    public void setEnabled(boolean committed) {
        if (!committed) {
            rightModel.updateColors();
            rightModel = originalRightModel;
        } else {
            leftModel.setState(EditModelState.CREATED);
            Point rp = originalRightModel.getLocation2();
            rightLocation.y = leftLocation.y - rp.y;
            // Centres the substitute horizontally on the original: with widths 100 and 60 it
            // starts 20 pixels right of the original's x.
            rightLocation.x = rightPoint.x
                    + (originalRightModel.getSize().width - rightModel
                            .getSize().width) / 2;
            rightModel.setLocation(rightLocation);
            rightModel.setState(EditModelState.CREATED);

            leftEnd.setLocation(DEFAULT_OFFSET);
            rightEnd.setLocation(DEFAULT_OFFSET);

            layout();
        }
    }

    public void run() {
        // The original model and its location are captured before rightModel is replaced;
        // setEnabled and getModel rely on them to restore or position it.
        originalRightModel = rightModel;
        rightPoint = rightModel.getLocation2();
        rightModel = getSavedRightModel();

        originalRightModel.addChild(rightModel);

        super.run();
    }

    public GraphicalEditModel getModel() {
        // Freezes layout and applies it, resets both end locations and the substitute's position,
        // then calls swapRightModel before returning the original model.
        layoutFixed = true;
        apply();
        // The left end is placed at (6, 0) and the right end at (0, 0).
        leftEnd.setLocation(6, 0);
        rightEnd.setLocation(0, 0);
        rightModel.setLocation(rightPoint);
        swapRightModel();
        return originalRightModel;
    }
}
