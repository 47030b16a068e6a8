/*
 * Undoable GEF command that switches a sequence message's create flag and, with it, the activation
 * state of the instance the message points at. execute and undo first write the new or old flag
 * onto the message. They then call activate on an off-to-on change or deactivate on an on-to-off
 * change, so a command whose two states are equal changes only the flag. Both paths find the
 * target instance from the message's target, resize it and lay out the whole sequence diagram
 * again.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class ActivationCommand
extends Command {
    private SequenceMessageEditModel message;
    /**
     * Flag value before the command; the two-argument constructor reads it from the message when
     * the command is built, so later changes to the message are not seen.
     */
    private boolean oldState;
    private boolean newState;

    public ActivationCommand(SequenceMessageEditModel sequenceMessageEditModel, boolean newState, boolean oldState) {
        this.message = sequenceMessageEditModel;
        this.newState = newState;
        this.oldState = oldState;
    }

    public ActivationCommand(SequenceMessageEditModel sequenceMessageEditModel, boolean newState) {
        this.message = sequenceMessageEditModel;
        this.newState = newState;
        this.oldState = sequenceMessageEditModel.isCreate();
    }

    /**
     * Switching on is allowed only when the target is the first activation of its instance, and
     * never for a lost/found target; a message to an instance's second activation gives false. Any
     * other target falls through to the plain test that the two states differ.
     */
    public boolean canExecute() {
        if (this.newState && !this.oldState) {
            GraphicalEditModel graphicalEditModel = this.message.getTarget();
            if (graphicalEditModel instanceof ActivationEditModel) {
                ActivationEditModel activationEditModel = (ActivationEditModel)graphicalEditModel;
                return activationEditModel.equals(activationEditModel.getStartItem().getFirstActivation());
            }
            if (graphicalEditModel instanceof LostFoundEditModel) {
                return false;
            }
        }
        return this.newState ^ this.oldState;
    }

    /**
     * Undo is offered only when the flag actually changes.
     */
    public boolean canUndo() {
        return this.newState ^ this.oldState;
    }

    /**
     * Returns the target instance to its inactive form. The instance is the target activation's
     * start item, or the target itself, and must be one of these or the calls below fail on null.
     * Its size is copied from the source side's element unless that element is lost/found, and
     * then the source's diagram is laid out again.
     */
    public void deactivate() {
        InstanceEditModel instanceEditModel = null;
        GraphicalEditModel graphicalEditModel = this.message.getTarget();
        if (graphicalEditModel instanceof ActivationEditModel) {
            instanceEditModel = (InstanceEditModel)((ActivationEditModel)graphicalEditModel).getStartItem();
        } else if (graphicalEditModel instanceof InstanceEditModel) {
            instanceEditModel = (InstanceEditModel)graphicalEditModel;
        }
        GraphicalEditModel sourceModel = this.message.getSource();
        Object object = null;
        // An activation source is replaced by its start item, so the size and the module come from
        // the owning element.
        SequenceAssistantEditModel sequenceAssistantEditModel = sourceModel instanceof AbstractActivationEditModel ? ((AbstractActivationEditModel)sourceModel).getStartItem() : (SequenceAssistantEditModel)sourceModel;
        instanceEditModel.setActive(false);
        instanceEditModel.setActivation((ActivationEditModel)null);
        if (!(sequenceAssistantEditModel instanceof LostFoundEditModel)) {
            instanceEditModel.setSize(sequenceAssistantEditModel.getSize());
        }
        LayoutHelper.layoutDiagram((SequenceDiagramEditModel)sequenceAssistantEditModel.getModule());
    }

    /**
     * Gives the target instance its activation; when the target is an instance, the activation it
     * already holds is used, so that must not be null here.
     */
    public void activate() {
        InstanceEditModel instanceEditModel = null;
        ActivationEditModel activationEditModel = null;
        GraphicalEditModel graphicalEditModel = this.message.getTarget();
        if (graphicalEditModel instanceof ActivationEditModel) {
            activationEditModel = (ActivationEditModel)graphicalEditModel;
            instanceEditModel = (InstanceEditModel)activationEditModel.getStartItem();
        } else if (graphicalEditModel instanceof InstanceEditModel) {
            instanceEditModel = (InstanceEditModel)graphicalEditModel;
            activationEditModel = instanceEditModel.getActivation();
        }
        Point point = activationEditModel.getLocation2();
        instanceEditModel.setActive(true);
        instanceEditModel.setActivation(activationEditModel);
        Dimension dimension = instanceEditModel.getSize();
        // The instance is stretched to end 5 below the activation: an activation at y 40 with
        // height 100 gives height 145.
        dimension.height = point.y + activationEditModel.getSize().height + 5;
        // A lost/found source leaves the size as it was, but the activation is still set and the
        // diagram still laid out.
        if (!(this.message.getSource() instanceof LostFoundEditModel)) {
            instanceEditModel.setSize(dimension);
        }
        LayoutHelper.layoutDiagram((SequenceDiagramEditModel)instanceEditModel.getModule());
    }

    public void reactivate() {
        this.activate();
    }

    public void reDeactivate() {
        this.deactivate();
    }

    /**
     * The flag is restored before the instance is touched, and the activation step taken is the
     * reverse of the one execute took.
     */
    public void undo() {
        this.message.setCreate(this.oldState);
        if (!this.newState && this.oldState) {
            this.reactivate();
        }
        if (this.newState && !this.oldState) {
            this.reDeactivate();
        }
    }

    public void execute() {
        this.message.setCreate(this.newState);
        if (!this.newState && this.oldState) {
            this.deactivate();
        }
        if (this.newState && !this.oldState) {
            this.activate();
        }
    }
}
