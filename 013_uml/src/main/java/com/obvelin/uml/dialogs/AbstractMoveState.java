/*
 * Holds the state of an interactive message-end move. The constructor copies the ends, wire ends
 * and message from a SequenceConnectionState and fills any null ones from the message. It also
 * records each end's home model and its location. During the move, subclasses call savePositions
 * before finish, and finish calls updateLayout to install the new wire ends, detach attached items
 * and apply the layout. getReturnModel in subclasses sets moved and calls restoreItems, which
 * reattaches the items, puts the saved wire ends back and restores the layout.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractMoveState implements SequenceMoveState {

	protected GraphicalEditModel sourceModel;
	protected GraphicalEditModel targetModel;
	/**
	 * Model each end started on; swapSource and swapTarget switch the current end back to it.
	 */
	protected GraphicalEditModel sourceHome;
	protected GraphicalEditModel targetHome;
	protected Point sourcePosition;
	protected Point targetPosition;
	protected Point sourceLocation;
	protected Point targetLocation;
	protected WireEndEditModel sourceWire;
	protected WireEndEditModel targetWire;
	private WireEndEditModel savedSourceWire;
	private WireEndEditModel savedTargetWire;

	protected GraphicalEditModel savedSource;
	protected GraphicalEditModel savedTarget;
	protected SequenceMessageEditModel message;
	protected LayoutHelper layoutHelper;
	private Map itemMap = new HashMap();
	protected boolean moved = false;
	/**
	 * With TOP_OFFSET of 12 this is (12, 6), the wire-end location used by the subclasses' finish
	 * methods.
	 */
	protected final static Point REFERENCE_POINT = new Point(TOP_OFFSET,6);
	/**
	 * Set when initFrom took this end from the message because the connection state had none.
	 */
	protected boolean targetCreated;
	protected boolean sourceCreated;

	public AbstractMoveState(SequenceConnectionState connectionState) {
		load(connectionState);
		// Needs a non-null targetModel after load, and its parent must be a
		// SequenceDiagramEditModel.
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) targetModel.getParent(), true);
	}

	/**
	 * Only null fields are filled, so ends given by the connection state take precedence over the
	 * message's ends. Homes stay unchanged once set, until reset clears them. Both locations are
	 * read every time, so sourceModel and targetModel must be non-null here.
	 */
	private void initFrom(SequenceMessageEditModel message) {
		if (message != null) {
			if (sourceModel == null) {
				sourceCreated = true;
				sourceModel = message.getSource();
			}
			if (targetModel == null) {
				targetCreated = true;
				targetModel = message.getTarget();
			}
			if (sourceWire == null) {
				sourceWire = message.getSourceEnd();
			}
			if (targetWire == null) {
				targetWire = message.getTargetEnd();
			}
		}
		if (sourceHome == null) {
			sourceHome = sourceModel;
		}
		if (targetHome == null) {
			targetHome = targetModel;
		}
		sourceLocation = sourceModel.getLocation();
		targetLocation = targetModel.getLocation();
	}

	public GraphicalEditModel getSourceModel() {
		return sourceModel;
	}

	public GraphicalEditModel getTargetModel() {
		return targetModel;
	}

	public WireEndEditModel getSourceWire() {
		return sourceWire;
	}

	public WireEndEditModel getTargetWire() {
		return targetWire;
	}

	/**
	 * The model being left is kept in savedTarget so getSavedTarget can reuse it instead of
	 * creating a new activation.
	 */
	protected void swapTarget() {
		if (targetHome != null) {
			savedTarget = targetModel;
			targetHome.detachFrom(targetModel);
			targetModel = targetHome;
		}
	}

	protected void swapSource() {
		if (sourceHome != null) {
			savedSource = sourceModel;
			sourceHome.detachFrom(sourceModel);
			sourceModel = sourceHome;
		}
	}

	/**
	 * Falls back to a new activation from the root's factory when no source has been swapped out.
	 */
	protected GraphicalEditModel getSavedSource() {
		return savedSource != null ? savedSource : message.getRoot().getFactory().createActivation();
	}

	protected GraphicalEditModel getSavedTarget() {
		return savedTarget != null ? savedTarget : message.getRoot().getFactory().createActivation();
	}

	/**
	 * Depth-first search over the model's descendants. It returns true as soon as one is the very
	 * object returned by the instance's getLifeline.
	 */
	protected boolean containsInstance(InstanceEditModel instance,
			GraphicalEditModel model) {
		for (Iterator i = model.getChildren().iterator(); i.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) i.next();
			if (child == instance.getLifeline()) {
				return true;
			}
			if (containsInstance(instance, child)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each field is replaced only when both the current value and the state's value are non-null,
	 * so an end that was null stays null. The message is reloaded only if one was set before and
	 * the state has a connection.
	 */
	public void restore(SequenceConnectionState state) {
		if (sourceModel != null && state.getSource() != null) {
			sourceModel = state.getSource();
		}
		if (targetModel != null && state.getTarget() != null) {
			targetModel = state.getTarget();
		}
		if (sourceWire != null && state.getSourceEnd() != null) {
			sourceWire = state.getSourceEnd();
		}
		if (targetWire != null && state.getTargetEnd() != null) {
			targetWire = state.getTargetEnd();
		}
		if (message != null && state.getConnection() != null) {
			message = state.getMessage();
			initFrom(message);
		}
	}

	private void load(SequenceConnectionState state) {
		sourceModel = state.getSource();
		targetModel = state.getTarget();
		sourceWire = state.getSourceEnd();
		targetWire = state.getTargetEnd();
		message = state.getMessage();
		initFrom(message);
	}

	/**
	 * Clearing the homes and locations lets the next initFrom take them again from the current
	 * models. The models themselves are kept.
	 */
	public void reset() {
		sourceHome = null;
		targetHome = null;
		targetLocation = null;
		sourceLocation = null;
		itemMap.clear();		
	}

	public void savePositions() {
		if (sourceModel != null) {
			sourcePosition = sourceModel.getLocation();
		}
		if (targetModel != null) {
			targetPosition = targetModel.getLocation();
		}
	}

	protected boolean isSourceLeft() {

		int x1 = sourceModel.getLocation().x;
		int x2 = targetModel.getLocation().x;

		// Activations are compared by their owner's x. Only one side is replaced: if the source is
		// an activation, the target's own x is used even when it is an activation too. For
		// example, source owner at x 100 and target at 200 gives true; equal values give false.
		if (sourceModel instanceof AbstractActivationEditModel) {
			x1 = ((AbstractActivationEditModel) sourceModel).getOwner().getLocation().x;
		} else if (targetModel instanceof AbstractActivationEditModel) {
			x2 = ((AbstractActivationEditModel) targetModel).getOwner().getLocation().x;
		}

		if (x1 < x2) {
			return true;
		}

		return false;
	}

	/**
	 * The wires are swapped onto the message before the items are detached and the layout is
	 * applied.
	 */
	protected void updateLayout() {
		saveWires();
		updateItemMap();
		layoutHelper.apply();
	}

	private void updateItemMap() {
		SequenceDiagramEditModel diagram = null;
		// The diagram comes from sourceHome, otherwise from targetHome. If both are null, the map
		// is not refilled, but any pairs already in it are still detached.
		if (sourceHome != null) {
			diagram = (SequenceDiagramEditModel) sourceHome.getParent();
		} else if (targetHome != null) {
			diagram = (SequenceDiagramEditModel) targetHome.getParent();
		}
		if (diagram != null) {
			ActivationHelper.collectItems(diagram, itemMap);
		}
		for (Iterator it = itemMap.keySet().iterator(); it.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) it.next();
			GraphicalEditModel host = (GraphicalEditModel) itemMap.get(item);
			item.detachFrom(host);
		}
	}

	private void saveWires() {
		// The message's current ends are kept so restoreWires can put them back after the state's
		// ends replace them.
		savedSourceWire = message.getSourceEnd();
		savedTargetWire = message.getTargetEnd();
		message.setSourceEnd(sourceWire);
		message.setTargetEnd(targetWire);
	}

	private void restoreWires() {
		// Only ends that saveWires recorded are put back.
		if (savedSourceWire != null) {
			message.setSourceEnd(savedSourceWire);
		}
		if (savedTargetWire != null) {
			message.setTargetEnd(savedTargetWire);
		}
	}

	protected void restoreItems() {
		for (Iterator it = itemMap.keySet().iterator(); it.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) it.next();
			GraphicalEditModel host = (GraphicalEditModel) itemMap.get(item);
			item.attachTo(host);
			host.addAttached(item);
		}
		restoreWires();
		// moved is passed on; the subclasses' getReturnModel sets it to true before calling this.
		layoutHelper.restore(moved);
	}

}
