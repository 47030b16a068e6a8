package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Moves a sequence diagram item vertically. The location and size captured in setModel are what
 * undo restores.
 */
public class MoveSequenceItemCommand extends CommandBase {

   private Point location;
   private Dimension size;
   private Point originalLocation;
   private Dimension originalSize;
   private GraphicalEditModel model;
   private GraphicalEditModel movedModel;
   /**
    * Stays -1 until execute records the bottom of the last item; undo extends the items back to
    * this height.
    */
   public int extent = -1;
   private LayoutHelper layout;
   private SequenceItemEditModel sequenceItem = null;

   /**
    * @see org.eclipse.gef.commands.Command#canExecute()
    */
   @Override
   public boolean canExecute() {
      if (!super.canExecute()) {
         return false;
      }
      // An activation that is its start instance's own activation may move at most 1 pixel
      // vertically.
      if (model instanceof AbstractActivationEditModel) {
         AbstractActivationEditModel aActivation = (AbstractActivationEditModel) model;
         sequenceItem = aActivation.getStartItem();
         if (sequenceItem instanceof InstanceEditModel && ((InstanceEditModel) sequenceItem).getActivation() == model) {
            // The instance's own activation may not move vertically
            if (Math.abs(location.y - originalLocation.y) > 1) {
               return false;
            }
         }
      }
      return true;
   }

   // =========================================================================
   // Move activations
   // =========================================================================

   /**
    * Moves an activation vertically, keeping it below its caller.
    */
   private void moveActivation(AbstractActivationEditModel activation) {

      ActivationEditModel rootActivation = null;

      boolean isSub = activation instanceof SubActivationEditModel;

      GraphicalEditModel rootCaller = ActivationHelper.getRootCaller(activation);
      GraphicalEditModel callerModel = ActivationHelper.getCallerOf(activation);
      // Without a direct caller, the root caller is the one the move is checked against.
      if (callerModel == null)
         callerModel = rootCaller;
      // Dragging from y=100 to y=60 gives -40.
      int computedShift = (location.y - originalLocation.y);
      // A sub-activation, or one with a non-root caller, moves alone and is clamped below its
      // caller. For example, with the caller at 100, the activation at 120 and a shift of -40, the
      // shift becomes -20; a sub-activation also keeps a 10 margin, giving -10. Otherwise the
      // whole root caller moves.
      if (isSub || !callerModel.equals(rootCaller)) {
         // When the callerModel is not the rootCaller, then make sure the model will not move
         // above the caller.
         Point callerPosition = callerModel.getAbsoluteLocation();
         Point activationPosition = activation.getAbsoluteLocation();
         if ((activationPosition.y + computedShift) < callerPosition.y) {
            computedShift = callerPosition.y - activationPosition.y;
         }
         if (isSub && (activationPosition.y + computedShift) < (callerPosition.y + 10)) { // margin
            computedShift = (callerPosition.y + 10) - activationPosition.y;
         }
         movedModel = activation;
      } else {
         Point rootActivationPosition = callerModel.getLocation2();

         if (callerModel instanceof LostFoundEditModel) {
            // For a lost/found caller, the position is taken 20 higher before the top check.
            rootActivationPosition.y -= 20;
         }
         // Do not move the root caller above the minimum top position
         if ((rootActivationPosition.y + computedShift) < (SequenceItemSizeHelper.compactHeight)) {
            computedShift = SequenceItemSizeHelper.compactHeight - rootActivationPosition.y;
         }

         movedModel = rootCaller;
      }
      // compute the shift that the moved model can actually take
      int shift = LayoutHelper.computeShift(movedModel, computedShift);

      // keep the difference between originalLocation.y
      // and location.y for the moving entity
      location.y = originalLocation.y + shift;

      // The model is shifted before its incoming message; undo reverses both in the same order.
      LayoutHelper.shiftModel(movedModel, shift);

      // the incoming message moves along with the model
      LayoutHelper.moveMessage(ActivationHelper.getFirstIncomingMessage(movedModel), shift);

      // make sure nesting activations are sized properly. If any went below
      // the bottom of the parent, extend the parent's height
      int maxB = computeMaxBottom();
      // The height is at least 40, then grows to reach the deepest child. For example, with end
      // 200, height 40 and a child bottom of 300, the height becomes 100.
      int end = activation.getAbsoluteLocation().y;

      // minimum height of the activation
      if (size.height < 40) {
         size.height = 40;
      }
      if (maxB > (end + size.height)) {
         size.height = maxB - end;
      }

      // The start item is recorded so that execute updates extent from it.
      sequenceItem = activation.getStartItem();

   }

   /**
    * Sequence items are not moved freely: a destroyed instance keeps its original
    * position, any other item goes back to the top line.
    */
   private void moveSequenceItem(SequenceItemEditModel currentSequenceItem) {
      // A destroyed instance keeps its vertical position; every other item is put back to y=20.
      boolean itemFlag = false;
      sequenceItem = currentSequenceItem;
      if (currentSequenceItem instanceof InstanceEditModel) {
         itemFlag = ((InstanceEditModel) currentSequenceItem).isDestroyed();
      }
      if (itemFlag) {
         location.y = originalLocation.y;
      } else {
         location.y = 20;
      }
   }

   private void moveLostFound(LostFoundEditModel lostFound) {
      GraphicalEditModel rootCaller = ActivationHelper.getRootCaller(lostFound);

      GraphicalEditModel callerModel = ActivationHelper.getCallerOf((GraphicalEditModel) lostFound);
      if (callerModel == null)
         callerModel = rootCaller;

      // The lost/found item is clamped below its caller only when it has incoming wires.
      int computedShift = (location.y - originalLocation.y);
      // When the item has incoming wires, make sure it will not move
      // above its caller.
      Point callerPosition = callerModel.getAbsoluteLocation();
      Point activationPosition = lostFound.getAbsoluteLocation();

      boolean haveTarget = lostFound.getInWires().size() != 0;
      if (haveTarget && (activationPosition.y + computedShift) < callerPosition.y) {
         computedShift = callerPosition.y - activationPosition.y;
      }

      movedModel = lostFound;
      int shift = LayoutHelper.computeShift(movedModel, computedShift);

      // keep the difference between originalLocation.y
      // and location.y for the moving entity
      location.y = originalLocation.y + shift;

      LayoutHelper.shiftModel(movedModel, shift);

      // the incoming message moves along with the model
      LayoutHelper.moveMessage(ActivationHelper.getFirstIncomingMessage(movedModel), shift);

   }

   /**
    * @see org.eclipse.gef.commands.Command#execute()
    */
   @Override
   public void execute() {
      // Move the activation or action
      if (model instanceof AbstractActivationEditModel) {
         AbstractActivationEditModel activation = (AbstractActivationEditModel) model;
         moveActivation(activation);
      } else if (model instanceof SequenceItemEditModel) {

         SequenceItemEditModel sequenceItem = (SequenceItemEditModel) model;
         moveSequenceItem(sequenceItem);
      } else if (model instanceof LostFoundEditModel) {
         LostFoundEditModel lostFound = (LostFoundEditModel) model;
         moveLostFound(lostFound);
      }

      // Location and size are applied only after the move helpers have adjusted location.y.
      model.setLocation(location);
      model.setSize(size);

      // extent is recorded only when a sequence item was found; otherwise it stays -1.
      if (sequenceItem != null) {
         extent = SequenceItemSizeHelper.getBottomOfLastItem(sequenceItem);
      }
      // Re-layout the diagram.

      SequenceDiagramEditModel diagram = (SequenceDiagramEditModel) model.getOwner();
      // The layout is kept so that undo can call relayout on it.
      layout = LayoutHelper.create(diagram, true);
      layout.layout();
      model.deactivate();
   }

   // =========================================================================
   // Utility methods
   // =========================================================================

   /**
    * Return the maximum bottom of all child elements of this model.
    */
   public int computeMaxBottom() {
      // Returns 0 when the model has no targets. An instance target is measured by its activation,
      // not by itself.
      int maxBottom = 0;

      ArrayList children = new ArrayList(ActivationHelper.getTargets(model));
      GraphicalEditModel child = null;

      for (int i = 0; i < children.size(); i++) {
         child = (GraphicalEditModel) children.get(i);
         Point childPosition = null;
         Dimension childSize = null;
         if (child instanceof InstanceEditModel) {
            ActivationEditModel activation = ((InstanceEditModel) child).getActivation();
            childPosition = activation.getAbsoluteLocation();
            childSize = activation.getSize();
         } else {
            childPosition = child.getAbsoluteLocation();
            childSize = child.getSize();
         }
         maxBottom = Math.max(maxBottom, childPosition.y + childSize.height);
      }
      return maxBottom;
   }

   // =========================================================================
   // Undo behavior
   // =========================================================================

   /**
    * @see org.eclipse.gef.commands.Command#undo()
    */
   @Override
   public void undo() {
      SequenceItemEditModel sequenceItem = null;
      if (model instanceof AbstractActivationEditModel) {

         AbstractActivationEditModel activation = (AbstractActivationEditModel) model;
         GraphicalEditModel rootCaller = ActivationHelper.getRootCaller(activation);

         // This recomputes the shift applied in execute, because location.y was rewritten to
         // originalLocation.y plus the actual shift.
         int shift = location.y - originalLocation.y;

         // To undo move, first revert location of the moved entity ...
         LayoutHelper.shiftModel(movedModel, -shift);

         // ... then revert location of its incoming message ...
         LayoutHelper.moveMessage(ActivationHelper.getFirstIncomingMessage(movedModel), -shift);
         if (rootCaller instanceof AbstractActivationEditModel) {
            AbstractActivationEditModel root = (AbstractActivationEditModel) rootCaller;
            sequenceItem = root.getStartItem();
         }
         movedModel = null;

      } else if (model instanceof SequenceItemEditModel) {

         sequenceItem = (SequenceItemEditModel) model;

         boolean itemFlag = false;
         // For a sequence item, only a destroyed instance is shifted back, together with its
         // activation's incoming message.
         if (model instanceof InstanceEditModel) {
            itemFlag = ((InstanceEditModel) model).isDestroyed();
         }
         if (itemFlag) {
            InstanceEditModel instance = (InstanceEditModel) model;
            ActivationEditModel activation = instance.getActivation();
            int shift = location.y - originalLocation.y;

            LayoutHelper.shiftModel(activation.getIncomingMessage(), -shift);
            LayoutHelper.shiftModel(model, -shift);
         }

      } else if (model instanceof LostFoundEditModel) {

         // To undo move, first revert location of the moved entity ...
         int shift = location.y - originalLocation.y;
         LayoutHelper.shiftModel(movedModel, -shift);

         // ... then revert location of its incoming message ...
         LayoutHelper.moveMessage(ActivationHelper.getFirstIncomingMessage(movedModel), -shift);
         movedModel = null;

      }

      // ... then re-layout all entities
      layout.relayout();

      // The original bounds are restored after relayout so that the layout does not overwrite
      // them.
      model.setLocation(originalLocation);
      model.setSize(originalSize);

      if (sequenceItem != null) {
         SequenceItemSizeHelper.extendItemsToHeight(sequenceItem, extent);
      }

   }

   /**
    * @see org.eclipse.gef.commands.Command#dispose()
    */
   @Override
   public void dispose() {
      super.dispose();
      size = null;
      location = null;
      originalSize = null;
      originalLocation = null;
      // extent goes back to its initial -1.
      extent = -1;
      model = null;
      movedModel = null;
   }

   // =========================================================================
   // Label methods
   // =========================================================================

   /**
    * Return a description of the model, built from its simple class name.
    */
   public String describeModel() {
      String description;
      String className = model.getClass().getName();
      // Keeps the simple class name: "a.b.FooEditModel" gives "FooEditModel". A name without a dot
      // is kept whole, because lastIndexOf returns -1.
      description = className.substring(className.lastIndexOf(".") + 1);
      return Messages.getMessage(49) + " " + description;
   }

   /**
    * Return the displayable label for this action.
    */
   @Override
   public String getLabel() {
      // Message 51 is used when the size did not change, and message 50 otherwise.
      if (originalSize.equals(size)) {
         return Messages.getMessage(51);
      }
      return Messages.getMessage(50);
   }

   // =========================================================================
   // Setters
   // =========================================================================

   public void setBounds(Rectangle bounds) {
      setLocation(bounds.getLocation());
      setSize(bounds.getSize());
   }

   public void setLocation(Point location) {
      this.location = location;
   }

   /**
    * Establish the edit part we will be dealing with
    */
   public void setEditPart(GraphicalEditPart editPart) {
      setModel((GraphicalEditModel) editPart.getModel());
   }

   /**
    * Establish the model we will be dealing with
    */
   public void setModel(GraphicalEditModel model) {
      // Captures the size and location that undo restores, so the model must be set before
      // execute.
      this.model = model;
      originalSize = model.getSize();
      originalLocation = model.getLocation2();
   }

   public void setSize(Dimension size) {
      this.size = size;
   }

}
