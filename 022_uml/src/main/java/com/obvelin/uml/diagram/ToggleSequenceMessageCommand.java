/*
 * Switches a sequence message between lost and real and moves the diagram around it by 15 units.
 * The one-argument constructor creates the LayoutHelper for the target's sequence diagram, and the
 * others chain to it first and then record the message and both states. execute sets the lost
 * flag, then calls insertSpace when the message becomes real or removeReturnSpace when it becomes
 * lost. undo restores the earlier flag and calls the counterpart, removeSpace or
 * insertReturnSpace. Both execute and undo are allowed only when the two states differ.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ToggleSequenceMessageCommand extends CommandBase {

    private SequenceMessageEditModel message;
    private boolean previousState;
    private boolean newState;
    public Map fromItems = new HashMap();
    public Map toItems = new HashMap();
    private LayoutHelper layout;


  public ToggleSequenceMessageCommand(SequenceMessageEditModel message, boolean newState,
    boolean previousState) {
    // The chained constructor only creates the layout helper, so message and both states are
    // assigned here afterwards.
    this(message);
    this.message = message;
    this.newState = newState;
    this.previousState = previousState;
  }


  public ToggleSequenceMessageCommand(SequenceMessageEditModel message, boolean newState) {
    this(message);
    this.message = message;
    this.newState = newState;
    // The previous state is read from the message at construction, so the command must be built
    // before the flag changes.
    previousState = message.isLost();
  }
  
  public ToggleSequenceMessageCommand(SequenceMessageEditModel message){
  	// The target's owner must be a SequenceDiagramEditModel, or the cast throws
  	// ClassCastException.
  	layout = LayoutHelper.create((SequenceDiagramEditModel) message.getTarget().getOwner(), true);
  }

    /**
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    @Override
    public boolean canExecute() {
        GraphicalEditModel source = message.getSource();
        GraphicalEditModel target = message.getTarget();
        // XOR is true only when the states differ: new true with previous false gives true, while
        // both true gives false, so a toggle to the same state is never executable.
        return (newState ^ previousState);
    }

    /**
     * @see org.eclipse.gef.commands.Command#canUndo()
     */
    @Override
    public boolean canUndo() {
        return (newState ^ previousState);
    }
    
    
    public void insertSpace() {
        GraphicalEditModel target = message.getTarget();
        
      // shift the target model down and make sure its activation
      // is large enough to hold all its children.
      LayoutHelper.shiftModel(target, 15/*delta*/);

      ActivationEditModel activation = null;
      
      boolean targetIsInstance = false;
      // The target must be an ActivationEditModel or InstanceEditModel, since activation is used
      // below without a null check.
      if(target instanceof ActivationEditModel) {
      	activation = (ActivationEditModel) target;
      } else if (target instanceof InstanceEditModel){
      	targetIsInstance = true;
      	InstanceEditModel instance = (InstanceEditModel) target;
      	activation = instance.getActivation();
      }
      
      Point loc = activation.getAbsoluteLocation();
      Dimension size = activation.getSize();
      // The bottom is the absolute y plus the height, for example 100 + 50 = 150.
      int oldExtent = loc.y + size.height; 
      // extendBottom receives the activation's bottom as measured after the shift.
      layout.extendBottom(activation, oldExtent);
      
      // A create message also makes the start item 15 taller, matching the shift of the target.
      if (message.isCreate()) {
          SequenceItemEditModel item = activation.getStartItem();
          item.setSizeUnconstrained((item.getSize()).expand(0, 15));
      }

      if (message.isDestroy()) {
          ReturnArrowEditModel arrow = message.getReturnArrow();
          // With the source end at y 100 and an activation height of 50, the arrow end goes to
          // 165, plus half the header height when the target is an instance.
          int y = message.getSourceEnd().getLocation2().y + activation.getSize().height + 15; 
          
          if (targetIsInstance){
          	y += SequenceItemSizeHelper.headerHeight/2;
          }
          arrow.getTargetEnd().setLocation(0, y);
          arrow.unlock();
      }
      
      // Layout runs once, after all positions and sizes are set.
      layout.layout();       
    }
       
    
    public void removeSpace() {
        GraphicalEditModel target = message.getTarget();
        // Reverses insertSpace: the target moves back up 15 and is relaid out before the arrow and
        // item sizes are adjusted.
        LayoutHelper.shiftModel(target, -15/*delta*/);
        
        layout.relayout();
        
        if (message.isDestroy()) {
            ReturnArrowEditModel arrow = message.getReturnArrow();
            int y = 0; 
            if(target instanceof ActivationEditModel){
                // Without the 15 margin, a source at y 100 and a target height of 50 put the arrow
                // end at 150.
                y = message.getSourceEnd().getLocation2().y + target.getSize().height;            	
            } else if(target instanceof InstanceEditModel){
                y = message.getSourceEnd().getLocation2().y + SequenceItemSizeHelper.headerHeight/2 +
                ((InstanceEditModel) target).getActivation().getSize().height ;				
            }
            arrow.getTargetEnd().setLocation(0, y);            
            arrow.unlock();
        }  
        
        if (message.isCreate()) {
          	SequenceItemEditModel sequenceItem;
          	if( target instanceof ActivationEditModel){ 	
          		sequenceItem = ((ActivationEditModel) target).getStartItem();
          	} else {
          		// A target that is not an activation is cast to InstanceEditModel and its
          		// activation's start item is used.
          		sequenceItem = ((InstanceEditModel) target).getActivation().getStartItem();
          	}
              // The 15 added by insertSpace is removed, and both start items are unlocked. The
              // source must be an ActivationEditModel for that cast.
              sequenceItem.setSizeUnconstrained((sequenceItem.getSize()).expand(0, -15));
              sequenceItem.unlock();
              ((ActivationEditModel) message.getSource()).getStartItem().unlock();
          }        
        layout.layout();
 
       }

    
    public void insertReturnSpace() {
        GraphicalEditModel target = message.getTarget();
        LayoutHelper.shiftModel(target, 15/*delta*/);

        if (message.isDestroy()) {
            ReturnArrowEditModel arrow = message.getReturnArrow();
        	// Starting at 15 keeps the same margin insertSpace adds: source at y 100 and target
        	// height 50 give 165.
        	int y = 15;
            if(target instanceof ActivationEditModel){
                y += message.getSourceEnd().getLocation2().y + target.getSize().height;            	
            } else if(target instanceof InstanceEditModel){
                y += (message.getSourceEnd().getLocation2().y + SequenceItemSizeHelper.headerHeight/2) +
                ((InstanceEditModel) target).getActivation().getSize().height ;				
            }
            arrow.getTargetEnd().setLocation(0, y);            
            arrow.unlock();
        }  
        layout.layout();
       }
    
    public void removeReturnSpace() {
        GraphicalEditModel target = message.getTarget();
        LayoutHelper.shiftModel(target, -15/*delta*/);
        
        if (message.isDestroy()) {
            ReturnArrowEditModel arrow = message.getReturnArrow();
            // y stays 0 when the target is neither an activation nor an instance.
            int y = 0; 
            if(target instanceof ActivationEditModel){
            	y = message.getSourceEnd().getLocation2().y + target.getSize().height;
            } else if(target instanceof InstanceEditModel){
                y = message.getSourceEnd().getLocation2().y + SequenceItemSizeHelper.headerHeight/2 +
                ((InstanceEditModel) target).getActivation().getSize().height ;				
            }
            arrow.getTargetEnd().setLocation(0, y);            
            arrow.unlock();
        }  
        layout.layout();
       }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    @Override
    public void undo() {
        // The earlier flag is restored before any space is moved, mirroring execute's order.
        message.setLost(previousState);
        if (!newState && previousState) {
            // Changing from real to lost
            removeSpace();
        }
        if (newState && !previousState) {
            // Changing from lost to real
        	insertReturnSpace();
        }
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    @Override
    public void execute() {
        // The flag is set before the space changes, and undo repeats the same order.
        message.setLost(newState);
        if (!newState && previousState) {
            // Changing from lost to real
            insertSpace();
        }
        if (newState && !previousState) {
            // Changing from real to lost
            removeReturnSpace();
        }
    }  
   
}
