/*
 * Undoable command that switches a sequence message's destroy flag and adds or removes its return
 * arrow to match. Turning the flag on builds a return arrow running from the message target back
 * to its source; turning it off detaches and drops it. undo restores the old flag and reverses the
 * arrow change. Both execute and undo act only when the new and old states differ.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ReturnArrowCommand2 extends CommandBase {
	private boolean newState;
	private boolean oldState;
	private SequenceMessageEditModel message;

	public ReturnArrowCommand2(SequenceMessageEditModel message, boolean newState, boolean oldState) {
		this.message = message;
		this.newState = newState;
		this.oldState = oldState;
	}

	/**
	 * The old state is read from the message's current destroy flag.
	 */
	public ReturnArrowCommand2(SequenceMessageEditModel message, boolean newState) {
		this.message = message;
		this.newState = newState;
		this.oldState = message.isDestroy();
	}

	@Override
	public boolean canExecute() {
		GraphicalEditModel src = message.getSource();
		GraphicalEditModel tgt = message.getTarget();
		// Messages with a lost or found end are refused, and the states must differ.
		return !(src instanceof LostFoundEditModel) &&
			!(tgt instanceof LostFoundEditModel) &&
			newState ^ oldState;
	}
	
	@Override
	public boolean canUndo() {
		return newState ^ oldState;
	}

	/**
	 * Expects the message to have a return arrow; both ends are detached before the references are
	 * cleared.
	 */
	public void clearReturnArrow() {
		ReturnArrowEditModel arrow = message.getReturnArrow();
		arrow.detachSource();
		arrow.detachTarget();
		arrow.setSource(null);
		arrow.setSourceEnd(null);
		arrow.setTarget(null);
		arrow.setTargetEnd(null);
		message.setReturnArrow(null);
	}

	/**
	 * Ends are created and positioned before attachSource and attachTarget, so the arrow attaches
	 * at its final locations.
	 */
	public void createReturnArrow() {
		ReturnArrowEditModel arrow = EditmodelFactory.defaultFactory.createReturnArrowEditModel();

		EditModelFactory2 factory = message.getController().getEditModelFactory();
		SequenceEndEditModel srcPoint = (SequenceEndEditModel)factory.createWireEnd(arrow);
		SequenceEndEditModel tgtPoint = (SequenceEndEditModel)factory.createWireEnd(arrow);
		srcPoint.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		tgtPoint.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		arrow.setSourceEnd(srcPoint);
		arrow.setTargetEnd(tgtPoint);

		// The self-message case is tested first; because the message is declared as a
		// SequenceMessageEditModel, any other non-null message takes linkArrow.
		if (message instanceof SelfSequenceMessageEditModel) {
			linkSelfArrow(arrow);
		} else if (message instanceof SequenceMessageEditModel) {
			linkArrow(arrow);
		}
		arrow.attachSource();
		arrow.attachTarget();
		
		message.setReturnArrow(arrow);
	}
	
	/**
	 * Runs the arrow from the sub-activation back to the message source, with the source end at
	 * the sub-activation's bottom edge.
	 */
	private void linkSelfArrow(ReturnArrowEditModel arrow) {
		SubActivationEditModel sub = (SubActivationEditModel)message.getTarget();
		GraphicalEditModel line = message.getSource();
		arrow.setSource(sub);
		arrow.setTarget(line);
		WireEndEditModel srcPoint = arrow.getSourceEnd();
		WireEndEditModel tgtPoint = arrow.getTargetEnd();
		int dy = sub.getSize().height;
		srcPoint.setLocation(new Point(0, dy));
		// Puts the target end 6 px below the bottom of the sub-activation, relative to the line's
		// absolute top. For example, sub y 100, height 40 and line y 60 give dy = 100 + 40 + 6
		// - 60 = 86.
		dy = sub.getAbsoluteLocation().y + sub.getSize().height + 5 + 1 - line.getAbsoluteLocation().y;
		tgtPoint.setLocation(new Point(0, dy));

		// Two bendpoints with fixed offsets shape the arrow's path to the target end.
		EditModelFactory2 factory = message.getController().getEditModelFactory();
		Collection points = new Vector();
		WireBendpoint bendpoint = factory.createWireBendpoint();
		bendpoint.setSizes(new Dimension(50, -4), new Dimension(58, 0));
		points.add(bendpoint);
		bendpoint = factory.createWireBendpoint();
		bendpoint.setSizes(new Dimension(50, 0), new Dimension(58, 4));
		points.add(bendpoint);
		arrow.setBendpoints(points);
	}
	
	/**
	 * An instance target is replaced by its activation, so the arrow starts at the activation's
	 * bottom edge.
	 */
	private void linkArrow(ReturnArrowEditModel arrow) {
		GraphicalEditModel target = message.getTarget();
		GraphicalEditModel source = message.getSource();
		if (target instanceof InstanceEditModel) {
			target = ((InstanceEditModel)target).getActivation();
		}
		arrow.setSource(target);
		arrow.setTarget(source);
		WireEndEditModel srcPoint = arrow.getSourceEnd();
		WireEndEditModel tgtPoint = arrow.getTargetEnd();
		// toY is the target's bottom edge. For example, target y 80, height 30 and source y
		// 50 give toY 110 and a target delta of 60.
		int toY = target.getAbsoluteLocation().y + target.getSize().height;
		srcPoint.setLocation(new Point(0, target.getSize().height));
		tgtPoint.setLocation(new Point(0, toY - source.getAbsoluteLocation().y));
	}
	
	public void applyReturnArrow() {
		createReturnArrow();
	}
	
	public void revertReturnArrow() {
		clearReturnArrow();
	}
	
	@Override
	public void undo() {
		// The flag is restored first, then whichever arrow change execute made is reversed.
		message.setDestroy(oldState);
		if (!newState && oldState) applyReturnArrow();
		if (newState && !oldState) revertReturnArrow();
	}

	@Override
	public void execute() {
		// Switching from true to false removes the arrow, and switching from false to true creates
		// it.
		message.setDestroy(newState);
		if (!newState && oldState) clearReturnArrow();
		if (newState && !oldState) createReturnArrow();
	}
}
