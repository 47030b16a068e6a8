package com.obvelin.uml.diagram;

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

/**
 * Layout of a sequence message: keeps its end models and wire ends and applies them to the layout.
 */
public abstract class SequenceMessageLayout2 implements EditPartResult {

	public static final Point DEFAULT_OFFSET = new Point(12, 6);

	/**
	 * Model to the left of the message.
	 */
	public GraphicalEditModel leftModel;
	/**
	 * Model to the right of the message.
	 */
	public GraphicalEditModel rightModel;
	public GraphicalEditModel originalLeftModel;
	public GraphicalEditModel originalRightModel;

	public Point leftLocation;
	public Point rightLocation;
	public Point leftPoint;
	public Point rightPoint;
	public WireEndEditModel leftEnd;
	public WireEndEditModel rightEnd;
	private WireEndEditModel savedLeftEnd;
	private WireEndEditModel savedRightEnd;
	public GraphicalEditModel savedLeftModel;
	public GraphicalEditModel savedRightModel;
	public SequenceMessageEditModel message;
	public LayoutHelper layoutHelper;

	/**
	 * Maps each SequenceItemEditModel to the activation model connected to it. It is filled by
	 * updateActivations and emptied by reset.
	 */
	private Map modelsByItem = new HashMap();
	public boolean layoutFixed = false;
	public boolean rightFromMessage;
	public boolean leftFromMessage;

	/**
	 * After initFrom, both models must be non-null. The right model's owner must be a
	 * SequenceDiagramEditModel, or construction fails.
	 */
	public SequenceMessageLayout2(SequenceMessageCommand c) {
		initFrom(c);
		layoutHelper = LayoutHelper.create((SequenceDiagramEditModel) rightModel.getOwner(), true);
	}

	/**
	 * Values from the command take priority; the message only fills sides that are still null. The
	 * flags record which sides were filled this way.
	 */
	private void initFromMessage(SequenceMessageEditModel message) {
		if (message != null) {
			if (leftModel == null) {
				leftFromMessage = true;
				leftModel = message.getSource();
			}
			if (rightModel == null) {
				rightFromMessage = true;
				rightModel = message.getTarget();
			}
			if (leftEnd == null)
				leftEnd = message.getSourceEnd();
			if (rightEnd == null)
				rightEnd = message.getTargetEnd();
		}
		// The originals are captured once and kept until reset, even when the current models
		// change later.
		if (originalLeftModel == null)
			originalLeftModel = leftModel;
		if (originalRightModel == null)
			originalRightModel = rightModel;
		// Both models must be non-null here, whether they came from the command or the message.
		leftPoint = leftModel.getLocation2();
		rightPoint = rightModel.getLocation2();
	}

	/**
	 * Returns left model.
	 * @return Returns the leftModel.
	 */
	public GraphicalEditModel getFirstModel() {
		return leftModel;
	}

	/**
	 * Returns right model.
	 * @return Returns the rightModel.
	 */
	public GraphicalEditModel getSecondModel() {
		return rightModel;
	}

	/**
	 * Returns left end.
	 * @return Returns the leftEnd.
	 */
	public WireEndEditModel getSourceEnd() {
		return leftEnd;
	}

	/**
	 * Returns right end.
	 * @return Returns the rightEnd.
	 */
	public WireEndEditModel getTargetEnd() {
		return rightEnd;
	}

	/**
	 * Swaps the current right model with the original right model.
	 */
	public void swapRightModel() {
		// The current right model is kept in savedRightModel and connected to the original before
		// the original becomes current. A second call saves the original itself.
		if (originalRightModel != null) {
			savedRightModel = rightModel;
			originalRightModel.removeChild(rightModel);
			rightModel = originalRightModel;
		}
	}

	/**
	 * Swaps the current left model with the original left model.
	 */
	public void swapLeftModel() {
		if (originalLeftModel != null) {
			savedLeftModel = leftModel;
			originalLeftModel.removeChild(leftModel);
			leftModel = originalLeftModel;
		}
	}

	/**
	 * Returns saved left model or a new activation if empty.
	 * @return savedLeftModel.  A new activation if empty.
	 */
	public GraphicalEditModel getSavedLeftModel() {
		// When nothing is saved, message must be non-null: its factory makes the activation.
		return savedLeftModel != null ? savedLeftModel : message.getController().getEditModelFactory().createActivation();
	}

	/**
	 * Returns saved right model or a new activation if empty.
	 * @return savedRightModel.  A new activation if empty.
	 */
	public GraphicalEditModel getSavedRightModel() {
		return savedRightModel != null ? savedRightModel : message.getController().getEditModelFactory().createActivation();
	}

	/**
	 * Determines whether or not the activation of the instance parameter is reachable
	 * through the child models of the container parameter.
	 * @param instance Instance to search for.
	 * @param container Container to search within.
	 */
	public boolean containsInstance(InstanceEditModel instance, GraphicalEditModel container) {
		// Look through the list of source connections to the container.  If any of them
		// contain the instance parameter we can return true.
		for (Iterator i = container.getChildEditModels().iterator(); i.hasNext();) {
			GraphicalEditModel model = (GraphicalEditModel) i.next();
			// If found then return true.
			if (model == instance.getActivation())
				return true;
			// Otherwise check it.
			else if (containsInstance(instance, model))
				return true;
		}
		// If we got here the container does not contain the instance.
		return false;
	}

	/**
	 * Updates the held models from the command where both are set.
	 * @param c
	 */
	public void apply(SequenceMessageCommand c) {
		// Only values already held are replaced, and only with non-null command values; a null
		// side is never filled here.
		if (leftModel != null && c.getSource() != null)
			leftModel = c.getSource();
		if (rightModel != null && c.getTarget() != null)
			rightModel = c.getTarget();
		if (leftEnd != null && c.getSourceEnd() != null)
			leftEnd = c.getSourceEnd();
		if (rightEnd != null && c.getTargetEnd() != null)
			rightEnd = c.getTargetEnd();
		// The message is refreshed only when one is held and the command has a wire.
		// initFromMessage then fills any null sides but keeps the originals.
		if (message != null && c.getWire() != null) {
			message = c.getSequenceModel();
			initFromMessage(message);
		}

	}

	private void initFrom(SequenceMessageCommand c) {
		leftModel = c.getSource();
		rightModel = c.getTarget();
		leftEnd = c.getSourceEnd();
		rightEnd = c.getTargetEnd();
		message = c.getSequenceModel();
		initFromMessage(message);
	}

	/**
	 * Clears the originals so the next initFromMessage captures the current models. The ends and
	 * the saved models are left as they are.
	 */
	public void reset() {
		originalLeftModel = null;
		originalRightModel = null;
		rightPoint = null;
		leftPoint = null;
		modelsByItem.clear();
	}

	/**
	 * Saves the current locations of the left and right models.
	 */
	public void run() {
		if (leftModel != null) {
			leftLocation = leftModel.getLocation2();
		}
		if (rightModel != null) {
			rightLocation = rightModel.getLocation2();
		}
	}

	/**
	 * Is the left model left of the right model.
	 * @return whether the leftModel is left of the rightModel.
	 */
	public boolean isLeftOfRight() {
		// An activation is placed by its start item's x. Only one side is substituted: if the left
		// model is an activation, the right one keeps its own x. Equal x values return false.
		int left = leftModel.getLocation2().x;
		int right = rightModel.getLocation2().x;
		if (leftModel instanceof AbstractActivationEditModel)
			left = ((AbstractActivationEditModel) leftModel).getStartItem().getLocation2().x;
		else if (rightModel instanceof AbstractActivationEditModel)
			right = ((AbstractActivationEditModel) rightModel).getStartItem().getLocation2().x;

		if (left < right)
			return true;
		else
			return false;
	}

	/**
	 * layout the message
	 * 
	 */
	public void layout() {
		// The ends are written to the message before layout, and activations are reconnected
		// before the helper lays them out.
		saveEnds();
		updateActivations();
		layoutHelper.layout();
	}

	/**
	 * update the activation
	 *
	 */
	private void updateActivations() {
		// The owner comes from the original left model, or the right one if that is null. With
		// both null, the map keeps whatever it held before.
		SequenceDiagramEditModel owner = null;
		if (originalLeftModel != null) {
			owner = (SequenceDiagramEditModel) originalLeftModel.getOwner();
		} else if (originalRightModel != null) {
			owner = (SequenceDiagramEditModel) originalRightModel.getOwner();
		}
		if (owner != null) {
			ActivationHelper.mapDiagramActivations(owner, modelsByItem);
		}

		for (Iterator i = modelsByItem.keySet().iterator(); i.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) i.next();

			item.removeChild((GraphicalEditModel) modelsByItem.get(item));
		}
	}

	private void saveEnds() {
		// The message's own ends are remembered so that apply can put them back after the layout
		// ends are used.
		savedLeftEnd = message.getSourceEnd();
		savedRightEnd = message.getTargetEnd();
		message.setSourceEnd(leftEnd);
		message.setTargetEnd(rightEnd);
	}

	/**
	 * A null saved end is skipped, so that end stays as the layout end.
	 */
	private void restoreEnds() {
		if (savedLeftEnd != null)
			message.setSourceEnd(savedLeftEnd);
		if (savedRightEnd != null)
			message.setTargetEnd(savedRightEnd);
	}

	/**
	 * Each mapped model is attached as a child of its item. Then the ends are restored, and only
	 * after that is the layout applied with layoutFixed.
	 */
	public void apply() {

		for (Iterator i = modelsByItem.keySet().iterator(); i.hasNext();) {
			SequenceItemEditModel item = (SequenceItemEditModel) i.next();
			GraphicalEditModel model = (GraphicalEditModel) modelsByItem.get(item);
			item.addChild(model);
			model.setParent(item);
		}
		restoreEnds();
		layoutHelper.applyLayout(layoutFixed);
	}

}
