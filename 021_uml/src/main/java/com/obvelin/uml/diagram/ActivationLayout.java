/*
 * Lays out a sequence-diagram instance for the duration of a message command: activate() moves the
 * instance's top to ACTIVATION_OFFSET and may detach an empty activation, and deactivate()
 * reverses both. The two maps, keyed by instanceModel, carry state between the calls, so
 * deactivate must follow an activate on the same instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;

abstract public class ActivationLayout extends SequenceMessageCommandBase 
{
	public final static int ACTIVATION_OFFSET = 20;
	/**
	 * Location of each instance copied before activate moved it.
	 */
	private Map savedPoints = new HashMap();
	private Map savedActivations = new HashMap();

	public ActivationLayout(SequenceMessageEditModel messageModel, SequenceMessageCreateCommand realCommand) 	{
		super(messageModel, realCommand);
	}

	@Override
	public void activate() 
	{
		ActivationEditModel activation = instanceModel.getActivation();
		// Only an activation with no nested elements is detached. A non-empty one stays in place
		// and is not saved.
		if (activation.getNestedElements().isEmpty()){
			savedActivations.put(instanceModel, activation);
			instanceModel.removeActivation(activation);
			instanceModel.setActive(false);
			instanceModel.setActivation((ActivationEditModel)null);
		}
		instanceModel.setState(EditModelState.MODIFIED);
		Point point = instanceModel.getLocation().getCopy();
		savedPoints.put(instanceModel, point);
		// Delta that puts the top at ACTIVATION_OFFSET. For example, y = 100 gives 20 - 100 = -80.
		int i2 = ACTIVATION_OFFSET - point.y;
		LayoutHelper.moveVertically(instanceModel, i2);
		int h = SequenceItemSizeHelper.computeHeight(instanceModel);
		SequenceItemSizeHelper.setHeight(instanceModel, h);
	}

	@Override
	public void deactivate() 
	{
		ActivationEditModel activation = (ActivationEditModel)savedActivations.get(instanceModel);
		if (activation == null){
			// Nothing was saved, so the instance's default activation is used and is not added
			// again.
			activation = (ActivationEditModel)instanceModel.getDefaultActivation();
		}
		else{
			instanceModel.addActivation(activation);
		}
		instanceModel.setActivation(activation);
		instanceModel.setActive(true);
		instanceModel.setState(EditModelState.MODIFIED);
		Point point = (Point) savedPoints.get(instanceModel);
		// Reverses the activate move. With a saved y of 100 this gives 80, cancelling the earlier
		// -80.
		int i2 = point.y - ACTIVATION_OFFSET;
		LayoutHelper.moveVertically(instanceModel, i2);
		int h = SequenceItemSizeHelper.computeHeight(instanceModel);
		SequenceItemSizeHelper.setHeight(instanceModel, h);
	}

}
