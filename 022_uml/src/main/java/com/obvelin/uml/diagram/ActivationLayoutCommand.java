/*
 * Undoable command that moves an activation in a sequence diagram to a new owner, then lays out
 * the diagram again. canExecute filters out moves that involve active instances or would form a
 * cycle with the caller or callees. doExecute re-parents the source activation and its nested
 * activations under target, then lays out target's owning diagram. The layout helper is kept in a
 * field so that undo can relayout before moving the activations back to oldTarget.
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
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;

public class ActivationLayoutCommand extends AbstractEditCommand {
	private LayoutHelper layoutHelper;

	/**
	 * The checks run in order, and the first match rejects the move. The source must be an
	 * activation and the target a sequence item. Neither target nor oldTarget may be an active
	 * instance, and the source may not be oldTarget's own activation. The target may not be the
	 * start item of the caller or of any activation among the source's messages. An activation
	 * that has a caller cannot move to an actor.
	 */
	public boolean canExecute() {
		if (!(source instanceof ActivationEditModel)
				|| !(target instanceof SequenceItemEditModel)) {
			return false;
		}
		if (target instanceof InstanceEditModel
				&& ((InstanceEditModel) target).isActive()) {
			return false;
		}
		if (oldTarget instanceof InstanceEditModel
				&& ((InstanceEditModel) oldTarget).isActive()) {
			return false;
		}
		if (oldTarget instanceof InstanceEditModel
				&& source == ((InstanceEditModel) oldTarget)
						.getActivation()) {
			return false;
		}
		ActivationEditModel activation = (ActivationEditModel) source;
		GraphicalEditModel caller = ActivationHelper.getCallerOf(activation);
		if (caller instanceof AbstractActivationEditModel) {
			if (((Object) ((AbstractActivationEditModel) caller).getStartItem()).equals(target)) {
				return false;
			}
		}
		for (Object o : activation.getMessages()) {
			if (o instanceof AbstractActivationEditModel) {
				if (((Object) ((AbstractActivationEditModel) o).getStartItem()).equals(target)) {
					return false;
				}
			}
		}
		if (caller != null && target instanceof ActorEditModel) {
			return false;
		}
		return true;
	}

	public void redo() {
		doExecute();
	}

	public void doExecute() {
		moveChildren(target);
		// The owner is cast to SequenceDiagramEditModel, so the target must sit directly in a
		// sequence diagram.
		layoutHelper = LayoutHelper.create((SequenceDiagramEditModel) this.target
				.getOwner(), true);
		layoutHelper.layout();
	}

	private void moveChildren(GraphicalEditModel target) {
		adjustActivationTop(target, source);
		// Each nested activation of the source is also added to the target itself.
		for (Iterator<?> iter = ((ActivationEditModel) source).getNestedActivations()
				.iterator(); iter.hasNext();) {
			GraphicalEditModel node = (GraphicalEditModel) iter.next();
			target.addChild(node);
		}
	}

	private void adjustActivationTop(GraphicalEditModel target,
			GraphicalEditModel activation) {
		target.addChild(activation);
		// The y position is recomputed only when the target or the old target is a destroyed
		// instance.
		if (hasNestedInstance(target, activation)) {
			int y = computeTopOffset(target, activation);
			// A result of 0 means no incoming message was found, so the outgoing message is tried
			// next. A computed 0 also falls through.
			if (y == 0) {
				y = computeBottomOffset(target, activation);
			}
			if (y != 0) {
				Point location = activation.getLocation2();
				location.y = y;
				activation.setLocation(location);
			}
		}
	}

	private boolean hasNestedInstance(GraphicalEditModel target,
			GraphicalEditModel activation) {
		boolean targetNested = false;
		boolean oldTargetNested = false;
		if (target instanceof InstanceEditModel) {
			targetNested = ((InstanceEditModel) target).isDestroyed();
		}
		if (oldTarget instanceof InstanceEditModel) {
			oldTargetNested = ((InstanceEditModel) oldTarget).isDestroyed();
		}
		return targetNested || oldTargetNested;
	}
	
	private int computeTopOffset(GraphicalEditModel target, GraphicalEditModel activation){
		int y = 0;
		SequenceMessageEditModel message = ActivationHelper
				.getFirstIncomingMessage(activation);
		if (message != null) {
			GraphicalEditModel targetSrc = message.getSource();
			if (targetSrc instanceof LostFoundEditModel) {
				// The offset is relative to the target's top. With the message source at y 100,
				// its source end at 30 and the target at 50, this gives 100+30-50-6 = 74 for a
				// lost/found source and 100+30-50+20 = 100 otherwise.
				y = targetSrc.getLocation2().y + 
				message.getSourceEnd().getLocation2().y 
				- target.getLocation2().y - 6;
			} else {
				y = targetSrc.getLocation2().y + message.getSourceEnd().getLocation2().y
						- target.getLocation2().y + 20;
			}
		}
		return y;
	}

	private int computeBottomOffset(GraphicalEditModel target, GraphicalEditModel activation){
		int y = 0;
		SequenceMessageEditModel message = ActivationHelper
				.getFirstOutgoingMessage(activation);
		if (message != null) {
			GraphicalEditModel targetSrc = message.getTarget();
			if (targetSrc instanceof LostFoundEditModel) {
				// Here the message's target is used. With it at 200, the source end at 30 and the
				// target at 50, a lost/found target gives 200+6-30-50 = 126 and any other gives
				// 200+20-30-50 = 140.
				y = targetSrc.getLocation2().y + 6 
				- message.getSourceEnd().getLocation2().y 
				- target.getLocation2().y ;
			} else {
				y =  targetSrc.getLocation2().y + 20
						- message.getSourceEnd().getLocation2().y
						- target.getLocation2().y;
			}
		}
		return y;
	}

	public void undo() {
		// This needs the helper set by doExecute, so undo must follow an execute.
		layoutHelper.relayout();
		moveChildren(oldTarget);
	}
}
