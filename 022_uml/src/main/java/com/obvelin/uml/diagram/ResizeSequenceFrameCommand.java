/*
 * Undoable command that moves and resizes a frame model in a sequence diagram and then re-lays out
 * the diagram's frames. setEditModel, called directly or through setEditPart, records the model
 * with its current size and location as the undo state. setRectangle or the two setters supply the
 * new bounds. All of these must be called before execute, and undo relies on the FrameHelper
 * created in execute to restore the frames before putting the model back.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class ResizeSequenceFrameCommand extends CommandBase {
    private Point location;
    private Dimension size;
    private Point oldLocation;
    private Dimension oldSize;
    private GraphicalEditModel editModel;
    private FrameHelper frameHelper;

    @Override
    public void execute() {
        // A negative y is clamped to 0 on the supplied Point itself, so a requested y of -15 is
        // stored as 0.
        if (location.y < 0) {
            location.y = 0;
        }
        editModel.setLocation(location);
        editModel.setSize(size);
        // Frames are laid out only after the new bounds are set, and the helper is kept so undo
        // can call restoreBounds on it.
        frameHelper = FrameHelper.forDiagram((SequenceDiagramEditModel) editModel.getOwner());
        frameHelper.layoutFrames();
        editModel.deactivate();
        editModel.enable();
    }

    public int computeMaxBottom() {
        int maxBottom = 0;
        // Finds the bottom edge of the lowest message: activations use their own bounds, instances
        // use their activation's. For example, one at y 40 with height 30 and one at y 100 with
        // height 10 give 110; an empty list gives 0.
        List<GraphicalEditModel> seqMessages = (List<GraphicalEditModel>) ((AbstractActivationEditModel) editModel).getMessages();
        for (GraphicalEditModel model : seqMessages) {
            Point loc = null;
            Dimension siz = null;
            if (model instanceof AbstractActivationEditModel) {
                loc = model.getAbsoluteLocation();
                siz = model.getSize();
            } else if (model instanceof InstanceEditModel) {
                ActivationEditModel activationEditModel = ((InstanceEditModel) model).getActivation();
                loc = activationEditModel.getAbsoluteLocation();
                siz = activationEditModel.getSize();
            }
            maxBottom = Math.max(maxBottom, loc.y + siz.height);
        }
        return maxBottom;
    }

    @Override
    public void undo() {
        frameHelper.restoreBounds();
        editModel.setLocation(oldLocation);
        editModel.setSize(oldSize);
        editModel.enable();
    }

    @Override
    public void dispose() {
        super.dispose();
        size = null;
        location = null;
        oldSize = null;
        oldLocation = null;
        editModel = null;
    }

    public String getTypeLabel() {
        String clsName = editModel.getClass().getName();
        // Keeps the text after the last dot, so a.b.FrameModel becomes FrameModel; a name with no
        // dot is kept whole.
        clsName = clsName.substring(clsName.lastIndexOf(".") + 1);
        return Messages.getMessage(49) + " " + clsName;
    }

    @Override
    public String getLabel() {
        // An unchanged size means a pure move, labelled with message 51; any size change uses 50.
        if (oldSize.equals(size)) {
            return Messages.getMessage(51);
        }
        return Messages.getMessage(50);
    }

    public void setRectangle(Rectangle constraint) {
        setLocation(constraint.getLocation());
        setSize(constraint.getSize());
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void setEditPart(GraphicalEditPart editPart) {
        setEditModel((GraphicalEditModel) editPart.getModel());
    }

    public void setEditModel(GraphicalEditModel editModel) {
        this.editModel = editModel;
        // The old bounds are captured when the model is set, so this must happen before the model
        // is changed.
        oldSize = editModel.getSize();
        oldLocation = editModel.getLocation2();
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

}
