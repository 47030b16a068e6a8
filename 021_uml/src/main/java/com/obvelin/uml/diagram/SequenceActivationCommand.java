/*
 * Undoable switch of a sequence message's create flag. Setting the flag runs removeActivation,
 * which points the message at the target instance itself, marks the instance created and moves it
 * down; clearing it runs addActivation, which points the message back at the stored creation
 * activation and moves the instance up. Both re-place the message and return arrow ends, shift the
 * instance's children, resize the instance and relayout the whole sequence diagram.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class SequenceActivationCommand extends Command {

  private SequenceMessageEditModel message;

  /**
   * newState is the flag to apply; oldState is the flag undo restores, which the two-argument
   * constructor reads from the message.
   */
  private boolean newState;

  private boolean oldState;

  public SequenceActivationCommand(SequenceMessageEditModel message,
      boolean newState, boolean oldState) {
    this.message = message;
    this.newState = newState;
    this.oldState = oldState;
  }

  public SequenceActivationCommand(SequenceMessageEditModel message,
      boolean newState) {
    this.message = message;
    this.newState = newState;
    this.oldState = message.isCreate();
  }

  public boolean canExecute() {
    // Turning creation on is refused for a message ending on a lost/found model, on an activation
    // whose start item is an actor, or on any activation other than its owner's first one.
    if (newState && !oldState) {
      GraphicalEditModel source = message.getTarget();
      if (source instanceof ActivationEditModel) {
        ActivationEditModel activation = (ActivationEditModel) source;
        SequenceItemEditModel owner = activation.getStartItem();
        if (owner instanceof ActorEditModel)
          return false;
        return activation.equals(owner.getFirstActivation());
      }
      if (source instanceof LostFoundEditModel)
        return false;
    }
    // In all other cases the command runs only when the flag actually changes.
    return newState ^ oldState;
  }

  public boolean canUndo() {
    return newState ^ oldState;
  }

  public void addActivation() {
    InstanceEditModel target = (InstanceEditModel) message.getTarget();
    // offset is how far the instance sits below y 20. Example: an instance at y 120 gives offset
    // 100, so it moves up to y 20 while its children move down by 100.
    int offset = target.getLocation2().y - 20;
    ActivationEditModel activationBar = target.getCreationActivation();
    // The creation activation is read before setCreationActivation(null) clears it; the message is
    // moved onto it with detach, set and attach.
    message.detachTarget();
    message.setTarget(activationBar);
    message.attachTarget();
    target.setCreated(false);
    target.setCreationActivation(null);
    target.setLocation(target.getLocation2().translate(0, -offset));
    // to left
    message.getTargetEnd().setLocation(new Point(0, 0));
    if (message.getReturnArrow() != null) {
      ReturnArrowEditModel returnArrow = message.getReturnArrow();
      // The return arrow end goes to the sender's y plus the bar's height, 15 lower for an
      // asynchronous message.
      int y = message.getSource().getLocation2().y
          + activationBar.getSize().height;
      if (message.isAsynchronous())
        y += 15;
      returnArrow
          .getTargetEnd().setLocation(new Point(0, y));
    }
    GraphicalEditModel parent = ActivationHelper
        .getParentActivation(activationBar);
    // move all activations under me(include me)
    for (Iterator it = target.getChildren().iterator(); it.hasNext();) {
      GraphicalEditModel child = (GraphicalEditModel) it
          .next();
      child.setLocation(child.getLocation2().translate(0, offset));
      if (child instanceof ActivationEditModel) {
        GraphicalEditModel grandParent = ActivationHelper
            .getParentActivation(child);
        // When a child activation's parent differs from the bar's parent, that parent is shifted
        // by minus half a gap instead; a shifted model other than the bar or its parent also
        // shifts its supporting activation.
        child = !grandParent.equals(parent) ? grandParent
            : child;
        LayoutHelper.shiftModel(child,
            -SequenceItemSizeHelper.gapSize / 2);
        if (child != activationBar && child != parent) {
          LayoutHelper.shiftModel(ActivationHelper
              .getSupportingActivation(child),
              -SequenceItemSizeHelper.gapSize / 2);
        }
      }
    }
    LayoutHelper.shiftModel(activationBar,
        -SequenceItemSizeHelper.gapSize / 2);
    // A message from a lost/found model keeps the instance height; otherwise the height grows by
    // offset.
    if (!(message.getSource() instanceof LostFoundEditModel))
      target.setSize(target.getSize().expand(0, offset));

    SequenceDiagramEditModel diagram = (SequenceDiagramEditModel) target
        .getModule();
    LayoutHelper.layoutDiagram(diagram);

  }

  /**
   * Here source holds the message's target activation and target holds the sender. Nothing happens
   * unless the message ends on an AbstractActivationEditModel, whose start item must be an
   * InstanceEditModel.
   */
  public void removeActivation() {
    GraphicalEditModel source = message.getTarget();
    GraphicalEditModel target = message.getSource();
    int horizontalOffset = 1;
    int yOffset = source.getLocation2().y
        - SequenceItemSizeHelper.gapSize / 2;
    if (source instanceof AbstractActivationEditModel) {
      InstanceEditModel instance = (InstanceEditModel) ((AbstractActivationEditModel) source)
          .getStartItem();
      if (target instanceof AbstractActivationEditModel) {
        SequenceItemEditModel targetItem = ((AbstractActivationEditModel) target)
            .getStartItem();
        // 1 when the instance lies right of the sender's item, else 0; it stays 1 for a sender
        // that is no activation. Example: sender item at x 300 and instance at x 100 give 0, so
        // the message end x becomes the instance width.
        horizontalOffset = instance.getLocation2().x > targetItem
            .getLocation2().x ? 1 : 0;
      }
      message.detachTarget();
      message.setTarget(instance);
      message.attachTarget();
      instance.setCreated(true);
      // Keeping the activation lets addActivation reattach the message to it later; the cast
      // requires an ActivationEditModel.
      instance.setCreationActivation((ActivationEditModel) source);
      // The instance moves down by yOffset, the activation's y less half a gap, and its children
      // move up by the same amount; the activation shifts mirror addActivation with a positive
      // half gap.
      instance.setLocation(instance.getLocation2().translate(0, yOffset));
      message.getTargetEnd().setLocation(
          new Point(horizontalOffset == 0 ? instance.getSize().width
              : 0, SequenceItemSizeHelper.gapSize / 2));
      // change return arrow
      if (message.getReturnArrow() != null) {
        ReturnArrowEditModel returnArrow = message.getReturnArrow();
        int y = message.getSource().getLocation2().y
            + SequenceItemSizeHelper.gapSize / 2
            + source.getSize().height;
        if (message.isAsynchronous())
          y += 15;
        returnArrow.getTargetEnd().setLocation(new Point(0, y));
      }
      GraphicalEditModel parent = ActivationHelper
          .getParentActivation(source);
      // move all activations under me(include my self)
      for (Iterator it = instance.getChildren().iterator(); it.hasNext();) {
        GraphicalEditModel child = (GraphicalEditModel) it
            .next();
        child.setLocation(child.getLocation2().translate(0, -yOffset));
        if (child instanceof ActivationEditModel) {

          GraphicalEditModel grandParent = ActivationHelper
              .getParentActivation(child);
          child = !grandParent.equals(parent) ? grandParent
              : child;
          LayoutHelper.shiftModel(child,
              SequenceItemSizeHelper.gapSize / 2);
          if (child != source && child != parent) {
            LayoutHelper.shiftModel(ActivationHelper
                .getSupportingActivation(child),
                SequenceItemSizeHelper.gapSize / 2);
          }
        }
      }
      LayoutHelper.shiftModel((ActivationEditModel) source,
          SequenceItemSizeHelper.gapSize / 2);
      if (!(target instanceof LostFoundEditModel))
        instance.setSize(instance.getSize().expand(0, -yOffset));
      SequenceDiagramEditModel diagram = (SequenceDiagramEditModel) instance
          .getModule();
      LayoutHelper.layoutDiagram(diagram);
    }
  }

  public void undoAddActivation() {
    removeActivation();
  }

  public void undoRemoveActivation() {
    addActivation();
  }

  /**
   * The flag is restored first. Undoing a switch to creation then runs addActivation, and undoing
   * a switch away from it runs removeActivation.
   */
  public void undo() {
    message.setCreate(oldState);
    if (!newState && oldState)
      undoAddActivation();
    if (newState && !oldState)
      undoRemoveActivation();
  }

  public void execute() {
    // With equal states neither branch runs and nothing moves.
    message.setCreate(newState);
    if (!newState && oldState)
      addActivation();
    if (newState && !oldState)
      removeActivation();
  }

}
