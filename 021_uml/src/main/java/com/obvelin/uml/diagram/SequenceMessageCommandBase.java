/*
 * Shared state and steps for commands that create or change a sequence-diagram message. The
 * constructor captures the message, its instance source and target, and the source-side model and
 * wire end from the create command. attachActivations and detachActivations share one activation
 * map, so detaching undoes what attaching set. executeCommand lays the message out, or turns auto
 * layout off for a lost/found source, and undoCommand reverses that layout.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class SequenceMessageCommandBase
{

   public LayoutHelper layoutHelper;
   public SequenceMessageEditModel message;
   public InstanceEditModel instanceModel;
   public GraphicalEditModel sourceModel;
   public GraphicalEditModel targetModel;
   public WireEndEditModel sourceWireEnd;
   public WireEndEditModel targetWireEnd;
   public int pendingCount = 0;
   private LayoutCommand command;
   public Map activationMap = new HashMap();
   /**
    * A null message throws NullPointerException at once; the message source must be an
    * InstanceEditModel or the cast fails.
    */
   public SequenceMessageCommandBase(SequenceMessageEditModel message,
            SequenceMessageCreateCommand createCommand)
   {
      if (message == null)
      {
         throw new NullPointerException("Message is null");
      }
      this.message = message;
      targetModel = message.getTarget();
      instanceModel = (InstanceEditModel) message.getSource();
      // The create command's source model and wire end take priority; its target side is read only
      // when it has no source model.
      if (createCommand.getSourceModel() != null)
      {
         sourceModel = createCommand.getSourceModel();
         sourceWireEnd = createCommand.getSourceWireEnd();
      }
      else if (createCommand.getTargetModel() != null)
      {
         sourceModel = createCommand.getTargetModel();
         targetWireEnd = createCommand.getTargetWireEnd();
      }
   }

   public abstract void prepare();
   public abstract void complete();

   public void attachActivations()
   {
      SequenceDiagramEditModel sd = (SequenceDiagramEditModel) instanceModel.getDiagram();

      // Fills activationMap with message end to activation pairs for the whole diagram, and the
      // loop attaches each end to its activation.
      ActivationHelper.collectActivations(sd, activationMap);

      for (Iterator it = activationMap.keySet().iterator(); it.hasNext();)
      {
         SequenceItemEditModel messageEnd = (SequenceItemEditModel) it.next();
         GraphicalEditModel activation = (GraphicalEditModel) activationMap.get(messageEnd);
         messageEnd.setActivation(activation);
      }
   }

   /**
    * Reverses attachActivations from the same map, so it only undoes pairs gathered by an earlier
    * attach.
    */
   public void detachActivations()
   {
      for (Iterator it = activationMap.keySet().iterator(); it.hasNext();)
      {
         SequenceItemEditModel messageEnd = (SequenceItemEditModel) it.next();
         GraphicalEditModel activation = (GraphicalEditModel) activationMap.get(messageEnd);
         messageEnd.detachActivation(activation);
         activation.removeSequenceItem(messageEnd);
      }
   }

   public void executeCommand()
   {
      // Messages from a lost/found element never get auto layout; others are laid out only when
      // the message reports it needs layout.
      if (!(sourceModel instanceof LostFoundEditModel))
      {
         if (message.needsLayout())
         {
            command = new LayoutCommand(message, true,false);
            command.execute();
            message.setAutoLayout(true);
         }
      }
      else
         message.setAutoLayout(false);
   }
   public void undoCommand()
   {
      // command is set only when executeCommand ran a layout, so undo does nothing otherwise; the
      // command is disposed after undoing.
      if(command!=null)
      {
         command.undo();
         command.dispose();
      }
   }
}
