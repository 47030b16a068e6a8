/*
 * Toggles the create flag of a sequence message and keeps the target lifeline's active state and
 * last activation in step with it. The command holds the requested state (connect) and the state
 * before the change (wasConnected), and it does work only when the two differ. Execute writes the
 * new flag and then attaches or detaches. Undo writes the old flag back and runs the opposite
 * step. Attaching and detaching both end by laying out the owning sequence diagram again through
 * LayoutHelper.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceAssistantEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class ActivationToggleCommand2 extends CommandBase {

	private SequenceMessageEditModel message;
	/**
	 * State of the message before the command runs; undo writes it back to the message's create
	 * flag.
	 */
	private boolean wasConnected;
	/**
	 * Requested state; execute writes it to the message's create flag.
	 */
	private boolean connect;

	public ActivationToggleCommand2(SequenceMessageEditModel message, boolean connect, boolean wasConnected) {
		super();
		this.message = message;
		this.connect = connect;
		this.wasConnected = wasConnected;
	}

	public ActivationToggleCommand2(SequenceMessageEditModel message, boolean connect) {
		super();
		this.message = message;
		this.connect = connect;
		// With no previous state given, the message's current create flag is taken as the previous
		// state.
		this.wasConnected = message.isCreate();
	}

	/**
	 * Attaching needs extra checks. An activation target passes only if it is the last activation
	 * of its start item, and a lost/found target is refused. Any other target falls through to the
	 * XOR test.
	 */
	@Override
	public boolean canExecute() {
		if (this.connect && !this.wasConnected) {
			GraphicalEditModel target = this.message.getTarget();
			if (target instanceof ActivationEditModel) {
				ActivationEditModel act = (ActivationEditModel) target;
				return act.equals(act.getStartItem().getLastActivation());
			} else if (target instanceof LostFoundEditModel) {
				return false;
			}
		}
		// XOR means the command runs only when the state really changes, e.g. connect=true with
		// wasConnected=true gives false.
		return this.connect ^ this.wasConnected;
	}

	/**
	 * Uses the same XOR as canExecute, so a no-change command has nothing to undo.
	 */
	@Override
	public boolean canUndo() {
		return this.connect ^ this.wasConnected;
	}

	/**
	 * The lifeline is the target itself or the start item of a target activation. It is marked
	 * inactive, and its last activation is set from a local that stays null. The source is reduced
	 * to its start item when it is an activation.
	 */
	public void detachFromActivation() {
		InstanceEditModel lifeline = null;
		GraphicalEditModel lifelineModel = this.message.getTarget();
		if (lifelineModel instanceof ActivationEditModel) {
			ActivationEditModel aeo = (ActivationEditModel) lifelineModel;
			lifeline = (InstanceEditModel) aeo.getStartItem();
		} else if (lifelineModel instanceof InstanceEditModel) {
			lifeline = (InstanceEditModel) lifelineModel;
		}
		GraphicalEditModel sourceObject = this.message.getSource();
		SequenceAssistantEditModel graphicalSrc = null;
		Object activation = null;
		if (sourceObject instanceof AbstractActivationEditModel) {
			graphicalSrc = ((AbstractActivationEditModel) sourceObject).getStartItem();
		} else {
			graphicalSrc = (SequenceAssistantEditModel) sourceObject;
		}
		lifeline.setActive(false);
		lifeline.setLastActivation((ActivationEditModel) activation);
		// A lost/found source leaves the lifeline size unchanged.
		if (!(graphicalSrc instanceof LostFoundEditModel)) {
			lifeline.setSizeUnconstrained(graphicalSrc.getSize());
		}
		// layout the diagram
		LayoutHelper.layoutDiagram((SequenceDiagramEditModel) graphicalSrc.getOwner());
	}

	/**
	 * The lifeline and activation come from the target. For an activation target the lifeline is
	 * its start item; for a lifeline target the activation is the lifeline's own.
	 */
	public void attachToActivation() {
		InstanceEditModel lifeline = null;
		ActivationEditModel activation = null;
		GraphicalEditModel lifelineModel = this.message.getTarget();
		if (lifelineModel instanceof ActivationEditModel) {
			activation = (ActivationEditModel) lifelineModel;
			lifeline = (InstanceEditModel) activation.getStartItem();
		} else if (lifelineModel instanceof InstanceEditModel) {
			lifeline = (InstanceEditModel) lifelineModel;
			activation = lifeline.getActivation();
		}
		Point location = activation.getLocation2();
		lifeline.setActive(true);
		lifeline.setLastActivation(activation);
		Dimension size = lifeline.getSize();
		// The new height reaches 5 below the activation's bottom, e.g. y=120 and activation height
		// 40 give 165. The width stays as it was.
		size.height = location.y + activation.getSize().height + 5;
		// The resized Dimension is applied only when the source is not lost/found.
		if (!(this.message.getSource() instanceof LostFoundEditModel)) {
			lifeline.setSizeUnconstrained(size);
		}
		// layout the diagram
		LayoutHelper.layoutDiagram((SequenceDiagramEditModel) lifeline.getOwner());
	}

	/**
	 * Undoing a detach attaches again, and undoing an attach detaches again.
	 */
	public void undoDetach() {
		this.attachToActivation();
	}

	public void undoAttach() {
		this.detachFromActivation();
	}

	@Override
	public void undo() {
		// The old flag is restored before the attach or detach step, the same order execute uses.
		this.message.setCreate(this.wasConnected);
		if (!this.connect && this.wasConnected) {
			this.undoDetach();
		}
		if (this.connect && !this.wasConnected) {
			this.undoAttach();
		}
	}

	@Override
	public void execute() {
		this.message.setCreate(this.connect);
		if (!this.connect && this.wasConnected) {
			this.detachFromActivation();
		}
		if (this.connect && !this.wasConnected) {
			this.attachToActivation();
		}
	}
}
