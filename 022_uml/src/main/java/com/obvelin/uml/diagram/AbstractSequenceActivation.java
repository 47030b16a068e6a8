/*
 * Rewires the source end of a sequence-diagram message and applies the diagram changes that
 * follow. The constructor picks the new source from a command; moveSourceOnto shifts the instance,
 * reattaches the message, then calls activate, executeCommand and a relayout in that order.
 * activationMap is filled by activate, so deactivate only restores what an earlier activate
 * removed, and undoCommand only reverts an arrow command that executeCommand created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractSequenceActivation {

	public SequenceMessageEditModel message;
	public GraphicalEditModel source;
	public GraphicalEditModel target;
	public InstanceEditModel instance;
	public Map activationMap = new HashMap();
	public int activationCount = 0;
	public WireEndEditModel sourceWireEnd;
	public WireEndEditModel targetWireEnd;
	public LayoutHelper layoutHelper;

	public AbstractSequenceActivation(SequenceMessageEditModel message, SequenceMessageCommand2 command) {
		// A null message fails at once; the message's source becomes target and its target, cast
		// to an instance, becomes instance.
		if (message != null) {
			this.message = message;
			target = message.getSource();
			instance = (InstanceEditModel) message.getTarget();
		} else {
			throw new NullPointerException("Message is null");
		}
		// The command's source wins over its target; with neither set, source stays null and no
		// wire end is recorded.
		if (command.getSource() != null) {
			source = command.getSource();
			sourceWireEnd = command.getSourceEnd();
		} else if (command.getTarget() != null) {
			source = command.getTarget();
			targetWireEnd = command.getTargetEnd();
		}
	}

	public abstract void initSource();

	public abstract void initTarget();

	public void activate() {
		// The helper fills activationMap from the diagram that owns the instance; each mapped
		// activation is then detached from its item.
		ActivationHelper.mapDiagramActivations((SequenceDiagramEditModel) instance.getOwner(), activationMap);
		Set entrySet = activationMap.keySet();
		for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
			SequenceItemEditModel itemModel = (SequenceItemEditModel) iter.next();
			itemModel.removeChild((GraphicalEditModel) activationMap.get(itemModel));
		}
	}

	public void deactivate() {
		Set entrySet = activationMap.keySet();
		for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
			SequenceItemEditModel itemModel = (SequenceItemEditModel) iter.next();
			GraphicalEditModel activation = (GraphicalEditModel) activationMap.get(itemModel);
			itemModel.addChild(activation);
			activation.setParent(itemModel);
		}
	}

	private ReturnArrowCommand2 activationCommand;

	public void executeCommand() {
		// A lost/found source clears the destroy flag; otherwise a destroy message runs a return
		// arrow command that is kept for undoCommand.
		if (!(this.source instanceof LostFoundEditModel)) {
			if (message.isDestroy()) {
				activationCommand = new ReturnArrowCommand2(message, true, false);
				activationCommand.execute();
				message.setDestroy(true);
			}
		} else {
			message.setDestroy(false);
		}
	}
	public void undoCommand() {
		if (activationCommand != null) {
			activationCommand.undo();
			activationCommand.dispose();
		}
	}

	/**
	 * Shifts the instance so its middle sits at the new source's y (plus offset), starts the
	 * message from the new source with its end at the given point, then activates, runs the
	 * command and lays the diagram out.
	 */
	protected void moveSourceOnto(GraphicalEditModel newSource, int offset, Point end) {
		// Example: new source at absolute y 200, instance at y 50, header height 40, offset 0
		// gives 200 - 50 - 20 + 0 = 130 as the shift.
		activationCount = newSource.getAbsoluteLocation().y - instance.getLocation2().y
				- SequenceItemSizeHelper.headerHeight / 2 + offset;
		instance.setState(EditModelState.CREATING);
		LayoutHelper.shiftModel(instance, activationCount);

		// The old source is detached before the new one is set and attached after, then the source
		// end is placed at end.
		message.detachSource();
		message.setSource(newSource);
		message.attachSource();
		message.getSourceEnd().setLocation(end);
		targetWireEnd = message.getTargetEnd();

		activate();
		executeCommand();
		layoutHelper = LayoutHelper.create(
				(SequenceDiagramEditModel) instance.getOwner(), true);
		layoutHelper.layout();
	}
}
