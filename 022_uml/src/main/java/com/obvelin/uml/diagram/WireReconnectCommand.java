/*
 * Moves a wire's source and target to other models and keeps the old ends so undo can put them
 * back. setWire must be called first: it snapshots the current source, target and both ends, and
 * canExecute, execute and undo all use the wire. The new source, target, ends and anchors are
 * plain fields filled through setters and read back by getters; execute itself only collects the
 * related wires into history and detaches both ends.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;

/**
 * A command to reconnect a WireModel's source or target to another model.
 */
public class WireReconnectCommand extends CommandBase {

	public WireEditModel wire;
	public GraphicalEditModel newSourceModel, oldSourceModel;
	public GraphicalEditModel newTargetModel, oldTargetModel;
	public WireEndEditModel newSourceEnd;
	public WireEndEditModel newTargetEnd;
	
	public ConnectionAnchor newSourceAnchor;
	public ConnectionAnchor newTargetAnchor;
	public ConnectionAnchor oldSourceAnchor;
	public ConnectionAnchor oldTargetAnchor;
	
	public WireEndEditModel oldSourceEnd; 
	public WireEndEditModel oldTargetEnd;

	public WireEditModelCollector history = new WireEditModelCollector();
	
	public List addedWires = new UniqueList(), removedWires = new UniqueList();

	public boolean enabled = true;
	
	/** Constructor for WireReconnectCommand.	 */
	public WireReconnectCommand() {
		super(Messages.getMessage(40));	// default label
	}

	
	/** @see org.eclipse.gef.commands.Command#canExecute() */
	@Override
	public boolean canExecute() {
		// A disabled command never executes; otherwise the wire decides whether the new source and
		// target pair is allowed.
		if (!enabled) return false;
		else
			return wire.canReconnect(newSourceModel, newTargetModel);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	

	@Override
	public void execute() {
		// Wires are collected before the wire is detached from its ends; undo() later processes them.
		history.collectWires(wire);
		wire.detachSource();
		wire.detachTarget();
	}
	
	public String getReconnectLabel() { return Messages.getMessage(41); }
	
	public GraphicalEditModel getNewSourceModel() { return newSourceModel; }
	public WireEndEditModel getNewSourceEnd() { return newSourceEnd; }
	
	public GraphicalEditModel getNewTargetModel() { return newTargetModel; }
	public WireEndEditModel getNewTargetEnd() { return newTargetEnd; }

	public WireEditModel getWire() {
		return wire;
	}

	@Override
	public void redo() {
		// Redo repeats execute, so history collects the wires again.
		execute();
	}
	
	public void setNewSourceModel(GraphicalEditModel newSource) {
		newSourceModel = newSource;
	}
	
	public void setNewSourceEnd(AssociationEndEditModel end) {
		newSourceEnd = end;
	}
	
	public void setNewTargetModel(GraphicalEditModel newTarget) {
		newTargetModel = newTarget;
	}
	
	public void setNewTargetEnd(AssociationEndEditModel end) {
		newTargetEnd = end;
	}
	
	/**
	 * Calling this again replaces the old-side snapshot with the wire's state at that moment.
	 */
	public void setWire(WireEditModel wire) {
		this.wire = wire;
		this.oldSourceModel = wire.getSource();
		this.oldTargetModel = wire.getTarget();
		this.oldSourceEnd = wire.getSourceEnd();
		this.oldTargetEnd = wire.getTargetEnd();
	}
	
	
	/** @see org.eclipse.gef.commands.Command#undo() */
	@Override
	public void undo() {
		history.releaseWires();
		
		// The new-side fields are overwritten with what the wire holds just before undo, so a
		// later redo or getter sees the state being undone.
		newSourceModel = this.wire.getSource();
		newTargetModel = this.wire.getTarget();
		newSourceEnd = this.wire.getSourceEnd();
		newTargetEnd = this.wire.getTargetEnd();
		
		wire.detachSource();
		wire.detachTarget();

		// The old source and both old ends are restored. The old target model is passed to
		// setTarget().
		wire.setSource(oldSourceModel);
		wire.setTarget(oldTargetModel);
		wire.setSourceEnd(oldSourceEnd);
		wire.setTargetEnd(oldTargetEnd);
		// Models and ends are set before attaching, so attachSource and attachTarget work on the
		// restored values.
		wire.attachSource();
		wire.attachTarget();
		
		// A wire that is still dirty after reattaching is deactivated.
		if (wire.isDirty())
			wire.deactivate();
	}

	
	
	public ConnectionAnchor getNewSourceAnchor() {
		return newSourceAnchor;
	}
	
	public ConnectionAnchor getNewTargetAnchor() {
		return newTargetAnchor;
	}
	
	public void setNewSourceAnchor(ConnectionAnchor newSourceAnchor) {
		this.newSourceAnchor = newSourceAnchor;
	}

	public void setNewTargetAnchor(ConnectionAnchor newTargetAnchor) {
		this.newTargetAnchor = newTargetAnchor;
	}

}
