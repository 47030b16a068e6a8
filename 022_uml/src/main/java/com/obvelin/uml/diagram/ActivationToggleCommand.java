/*
 * Toggles whether a sequence message targets an activation or the instance that owns it, records
 * the message's asynchronous flag, and re-lays out the diagram. The two flags set the direction:
 * execute moves from the active state to the activate state, and undo moves back. addActivation
 * and removeActivation are mirror images of each other. Both retarget the message, move the
 * instance and its children vertically by the same delta in opposite directions, shift nested
 * activations by half the header height, and finish with a full diagram layout.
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

public class ActivationToggleCommand extends CommandBase {
	private SequenceMessageEditModel message;
	/**
	 * State before the command; the two-argument constructor reads it from the message's
	 * asynchronous flag.
	 */
	private boolean active;
	/**
	 * Requested state; the command only acts when this differs from active.
	 */
	private boolean activate;
	
	public ActivationToggleCommand(SequenceMessageEditModel message, boolean activate, boolean active) {
		this.message = message;
		this.activate = activate;
		this.active = active;
	}
	
	public ActivationToggleCommand(SequenceMessageEditModel message, boolean activate) {
		this.message = message;
		this.activate = activate;
		this.active = message.isAsynchronous();
	}
	
	
	public boolean canExecute() {
		// The extra checks apply only when adding an activation. An actor start item, an
		// activation other than its start item's first one, or a lost/found target each block it.
		if (activate && !active) {
			GraphicalEditModel target = message.getTarget();
			if (target instanceof ActivationEditModel) {
				ActivationEditModel end = (ActivationEditModel)target;
				SequenceItemEditModel start = end.getStartItem();
				if (start instanceof ActorEditModel) {
					return false;
				}
				if (!end.equals(start.getFirstActivation())) {
					return false;
				}
			} else if (target instanceof LostFoundEditModel) {
				return false;
			}
		}
		// Executable exactly when the two flags differ; e.g. activate true and active false leads
		// execute to call addActivation.
		return activate ^ active;
	}

	public boolean canUndo() {
		return activate ^ active;
	}

	/**
	 * The instance moves up by delta and its child models move down by delta. Its height grows
	 * by delta unless the source is a lost/found end. Example: with the instance at y 50, delta is
	 * 30.
	 */
	public void removeActivation() {
		// Precondition: the target is an instance, as left by addActivation; otherwise the cast
		// fails.
		InstanceEditModel target = (InstanceEditModel)message.getTarget();
		int x = target.getLocation2().y;
		int delta = x - 20;
		// Read before setActivation(null) below, because this activation becomes the message's new
		// target.
		ActivationEditModel activation = target.getActivation();
		message.detachTarget();
		message.setTarget(activation);
		message.attachTarget();
		
		target.setActive(false);
		target.setActivation(null);
		target.setLocation(target.getLocation2().translate(0, -delta));
		// The target end goes back to (0, 0), undoing the offset that addActivation gave it.
		message.getTargetEnd().setLocation(new Point(0, 0));
		if (message.isDestroy()) {
			ReturnArrowEditModel rmessage = message.getReturnArrow();
			// For a destroy message, the return arrow's end sits the activation height below the
			// source end, plus 15 unless the message is lost; e.g. source end y 100 and height 40
			// give 155.
			int newY = message.getSourceEnd().getLocation2().y + activation.getSize().height;
			if (!message.isLost()) {
				newY += 15;
			}
			rmessage.getTargetEnd().setLocation(0, newY);
		}
		// Children whose root caller differs from this one are shifted through that root caller
		// instead of directly.
		GraphicalEditModel rootCaller = ActivationHelper.getRootCaller(activation);
		for (Iterator iterator = target.getChildEditModels().iterator(); iterator.hasNext();) {
			GraphicalEditModel childModel = (GraphicalEditModel)iterator.next();
			childModel.setLocation(childModel.getLocation2().translate(0, delta));
			if (childModel instanceof ActivationEditModel) {
				GraphicalEditModel nextTarget = ActivationHelper.getRootCaller(childModel);
				if (!nextTarget.equals(rootCaller)) {
					childModel = nextTarget;
				}
				// Nested activations and their first incoming message move up by half the header
				// height, the reverse of the shift in addActivation.
				LayoutHelper.shiftModel(childModel, -SequenceItemSizeHelper.headerHeight / 2);
				if (childModel != activation && childModel != rootCaller) {
					LayoutHelper.shiftModel(ActivationHelper.getFirstIncomingMessage(childModel), -SequenceItemSizeHelper.headerHeight / 2);
				}
			}
		}
		LayoutHelper.expandParents(activation, -SequenceItemSizeHelper.headerHeight / 2);
		// With a lost/found source the instance height is left unchanged.
		if (!(message.getSource() instanceof LostFoundEditModel)) {
			target.setSizeUnconstrained(target.getSize().expand(0, delta));
		}
		LayoutHelper.layoutDiagram((SequenceDiagramEditModel)target.getOwner());
	}
	
	public void addActivation() {
		GraphicalEditModel target = message.getTarget();
		GraphicalEditModel source = message.getSource();
		// Distance the instance moves down: the target's y less half the header height.
		int delta = target.getLocation2().y - SequenceItemSizeHelper.headerHeight / 2;
		boolean leftActivation = false;
		// Only an activation target is converted; for any other target execute changes just the
		// asynchronous flag.
		if (target instanceof AbstractActivationEditModel) {
			InstanceEditModel end = (InstanceEditModel)((AbstractActivationEditModel)target).getStartItem();
			if (source instanceof AbstractActivationEditModel) {
				SequenceItemEditModel start = ((AbstractActivationEditModel)source).getStartItem();
				// The message enters at x 0 when the target instance lies to the right of the
				// source's start item, or when the source is not an activation; otherwise it
				// enters at the instance's width.
				leftActivation = end.getLocation2().x > start.getLocation2().x;
			} else {
				leftActivation = true;
			}
			message.detachTarget();
			message.setTarget(end);
			message.attachTarget();
			
			end.setActive(true);
			end.setActivation((ActivationEditModel)target);
			// The instance moves down by delta while the loop below moves each child up by delta.
			end.setLocation(end.getLocation2().translate(0, delta));
			message.getTargetEnd().setLocation(new Point(leftActivation ? 0 : end.getSize().width, SequenceItemSizeHelper.headerHeight / 2));
			if (message.isDestroy()) {
				ReturnArrowEditModel rmessage = message.getReturnArrow();
				int newY = message.getSourceEnd().getLocation2().y + SequenceItemSizeHelper.headerHeight / 2 + target.getSize().height;
				if (!message.isLost()) newY += 15;
				rmessage.getTargetEnd().setLocation(0, newY);
			}
			GraphicalEditModel rootCaller = ActivationHelper.getRootCaller(target);
			for (Iterator iterator = end.getChildEditModels().iterator(); iterator.hasNext();) {
				GraphicalEditModel childModel = (GraphicalEditModel)iterator.next();
				childModel.setLocation(childModel.getLocation2().translate(0, -delta));
				if (childModel instanceof ActivationEditModel) {
					GraphicalEditModel nextTarget = ActivationHelper.getRootCaller(childModel);
					if (!nextTarget.equals(rootCaller)) {
						childModel = nextTarget;
					}
					LayoutHelper.shiftModel(childModel, SequenceItemSizeHelper.headerHeight / 2);
					if (childModel != target && childModel != rootCaller) {
						LayoutHelper.shiftModel(ActivationHelper.getFirstIncomingMessage(childModel), SequenceItemSizeHelper.headerHeight / 2);
					}
				}
			}
			LayoutHelper.expandParents((ActivationEditModel)target, SequenceItemSizeHelper.headerHeight / 2);
			if (!(source instanceof LostFoundEditModel)) {
				// The instance shrinks by delta, mirroring the growth in removeActivation, except
				// for lost/found sources.
				end.setSizeUnconstrained(end.getSize().expand(0, -delta));
			}
			LayoutHelper.layoutDiagram((SequenceDiagramEditModel)end.getOwner());
		}
	}

	public void undoRemoval() {
		// Undoing a removal re-adds the activation the message was pointing at.
		addActivation();
	}

	public void undoAddition() {
		// Undoing an addition reattaches the message to the activation kept on the instance.
		removeActivation();
	}

	public void undo() {
		// The asynchronous flag is restored before the layout is reversed.
		message.setAsynchronous(active);
		if (!activate && active) {
			undoRemoval();
		}
		if (activate && !active) {
			undoAddition();
		}
	}

	public void execute() {
		// The flag takes the requested state first; at most one of the two branches below runs.
		message.setAsynchronous(activate);
		if (!activate && active) {
			removeActivation();
		}
		if (activate && !active) {
			addActivation();
		}
	}

}
