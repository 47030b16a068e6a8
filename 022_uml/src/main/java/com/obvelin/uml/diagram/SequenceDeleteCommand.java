/*
 * Undoable deletion of a sequence diagram element together with what would be left dangling.
 * execute sorts the subject by type and collects, through recordActivation and collectDependents,
 * the wires to detach, child-to-parent links to cut, sub-activation links and queued toggle
 * commands, then applies them and lays out the diagram. undo replays the collections in reverse
 * and clears them so the next execute collects afresh. setSubject must be called before execute;
 * setContainer is needed when the subject itself leaves a parent at a remembered index.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SubActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.commands.Command;

public class SequenceDeleteCommand extends CommandBase {

	/**
	 * For a self message, subject is replaced by the message target; container, when set, is the
	 * parent the subject is removed from by index.
	 */
	private GraphicalEditModel subject, container;
	// The self message given as subject, put back by undo.
	private GraphicalEditModel selfMessage;
	private List wires = new ArrayList();
	/**
	 * Child to former parent; execute removes each child from its parent and undo adds it back.
	 */
	private Map savedContainers = new HashMap();
	private Map activationOwners = new HashMap();
	/**
	 * Position of subject in container before removal; -1 until execute records it.
	 */
	private int insertIndex = -1;
	/**
	 * Toggle commands queued by collectDependents; executed before any removal and undone after
	 * everything else is restored.
	 */
	private List commands = new ArrayList();
	private SequenceDiagramEditModel diagram;

	public SequenceDeleteCommand() {
		super(Messages.getMessage(490));
	}

	@Override
	public boolean canExecute() {
		// Refuses to delete the activation that a destroyed instance holds as its own activation;
		// every other subject, including null, is accepted.
		if (subject instanceof ActivationEditModel) {
			ActivationEditModel activation = (ActivationEditModel) subject;
			SequenceItemEditModel item = activation.getStartItem();
			if (item instanceof InstanceEditModel) {
				InstanceEditModel instance = (InstanceEditModel) item;
				if (instance.isDestroyed()
						&& instance.getActivation().equals(activation)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public boolean canUndo() {
		return true;
	}

	@Override
	public void execute() {
		// Any diagram item: each child and every attached wire are collected; the subject itself
		// is removed only through container, if one was set.
		if (subject instanceof SequenceItemEditModel) {
			boolean disconnectIds = false;
			for (Iterator iter = new ArrayList(subject.getChildEditModels())
					.iterator(); iter.hasNext();) {
				GraphicalEditModel model = (GraphicalEditModel) iter.next();
				recordActivation(model, disconnectIds);
			}
			for (Iterator iter = subject.getAllWires().iterator(); iter
					.hasNext();) {
				collectWires((WireEditModel) iter.next(), wires);
			}
			diagram = (SequenceDiagramEditModel) subject.getOwner();
		} else if (subject instanceof SelfSequenceMessageEditModel) {
			collectWires((WireEditModel) subject, wires);
			selfMessage = subject;
			subject = ((SequenceMessageEditModel) subject).getTarget();
			container = subject.getParent();
			recordActivation(subject, false);
			diagram = (SequenceDiagramEditModel) subject.getOwner();
		} else if (subject instanceof SequenceMessageEditModel) {
			collectWires((WireEditModel) subject, wires);
			GraphicalEditModel source = ((SequenceMessageEditModel) subject)
					.getSource();
			GraphicalEditModel target = ((SequenceMessageEditModel) subject)
					.getTarget();
			boolean messageHandled = ActivationHelper.hasCaller(source);
			boolean lostMessageHandled = source instanceof LostFoundEditModel;
			boolean foundMessageHandled = target instanceof LostFoundEditModel;
			if (!hasExternalMessage(source, wires) && !messageHandled
					&& !lostMessageHandled) {

				recordActivation(source, false);
			}
			if (!hasExternalMessage(target, wires) && !foundMessageHandled) {
				recordActivation(target, false);
			}
			// Overrides any container given by setContainer with the message's own parent.
			container = subject.getParent();
			diagram = (SequenceDiagramEditModel) source.getOwner();
		} else if (subject instanceof WireEditModel) {
			diagram = (SequenceDiagramEditModel) (((WireEditModel) subject)
					.getSource()).getOwner();
		} else {
			recordActivation(subject, false);
			diagram = (SequenceDiagramEditModel) subject.getOwner();
		}
		// Order matters. Queued toggle commands run first, then sub-activations leave their
		// parents, then saved children are reconnected, then the wires are detached from both ends.
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			((Command) iter.next()).execute();
		}
		// Unlinks each recorded sub-activation on both sides: removed from the parent's nested
		// list, then its parent pointer cleared.
		for (Iterator iter = activationOwners.keySet().iterator(); iter
				.hasNext();) {
			SubActivationEditModel subActivation = (SubActivationEditModel) iter
					.next();
			((AbstractActivationEditModel) activationOwners.get(subActivation))
					.getNestedActivations().remove(subActivation);
			subActivation.setParentActivation((AbstractActivationEditModel) null);
		}
		// The subject is removed below at a recorded index, so it is dropped from the map to avoid
		// a second removal here and an unindexed add in undo.
		if (container != null) {
			savedContainers.remove(subject);
		}
		for (Iterator iter = savedContainers.keySet().iterator(); iter
				.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) iter.next();
			GraphicalEditModel parent = (GraphicalEditModel) savedContainers
					.get(child);
			if (parent != null) {
				parent.removeChild(child);
			}
		}
		for (Iterator iter = wires.iterator(); iter.hasNext();) {
			WireEditModel wire = (WireEditModel) iter.next();
			wire.detachSource();
			wire.detachTarget();
		}
		if (container != null) {
			// The index is taken before removeChild so that undo can reinsert the subject at the same
			// position.
			insertIndex = container.getChildEditModels().indexOf(subject);
			container.removeChild(subject);
		}
		LayoutHelper.layoutDiagram(diagram);
	}

	/**
	 * Collects the model's dependents, then also deletes the activation that calls the model when
	 * that caller sends no other uncollected message, has no caller of its own and is not a
	 * lost/found end. The caller is only saved with its parent, not walked for further dependents.
	 */
	private void recordActivation(GraphicalEditModel model, boolean disconnect) {
		collectDependents(model, savedContainers, activationOwners, wires);
		GraphicalEditModel activation = ActivationHelper.getCallerOf(model);
		if (activation != null) {
			boolean messageHandled = ActivationHelper.hasCaller(activation);
			boolean lostMessageHandled = activation instanceof LostFoundEditModel;
			if (!hasExternalMessage(activation, wires) && !messageHandled
					&& !lostMessageHandled) {
				GraphicalEditModel activationContainer = activation.getParent();
				savedContainers.put(activation, activationContainer);

			}
		}
	}

	/**
	 * True when some outgoing SequenceMessage is not among the wires already collected. No
	 * out-wires gives false.
	 */
	public boolean hasExternalMessage(GraphicalEditModel model, List wires) {
		List out = model.getOutWires();
		for (Iterator iter2 = out.iterator(); iter2.hasNext();) {
			Object next = iter2.next();
			if (next instanceof SequenceMessageEditModel
					&& !wires.contains(next)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the wire and then, recursively, all wires attached to it. Each must be a WireEditModel.
	 */
	private void collectWires(WireEditModel wire, List wires) {
		wires.add(wire);
		List children = wire.getAllWires();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			collectWires((WireEditModel) iter.next(), wires);
		}
	}

	/**
	 * Recursive walk that fills the collections for a model and what depends on it. A parentless
	 * model is skipped entirely, so nothing under it is collected; otherwise the model is entered
	 * in savedChildren after its dependents.
	 */
	private void collectDependents(GraphicalEditModel model, Map savedChildren,
			Map activationOwners, List wires) {
		GraphicalEditModel parent = model.getParent();
		if (parent == null) {
			return;
		}
		SequenceMessageEditModel toDelete = null;
		// Every attached wire is collected; an outgoing message into an activation with no other
		// uncollected outgoing message pulls that activation in too.
		for (Iterator iter = model.getAllWires().iterator(); iter.hasNext();) {
			Object next = iter.next();
			collectWires((WireEditModel) next, wires);
			if (next instanceof SequenceMessageEditModel) {
				GraphicalEditModel source = ((SequenceMessageEditModel) next)
						.getSource();
				GraphicalEditModel target = ((SequenceMessageEditModel) next)
						.getTarget();
				if (model.equals(source)) {
					if (target instanceof AbstractActivationEditModel) {
						if (!hasExternalMessage(
								(AbstractActivationEditModel) target, wires)) {
							collectDependents(target, savedChildren,
									activationOwners, wires);
						}
					} else if (model.equals(target)) {
						if (toDelete != null) {
							throw new IllegalStateException();
						}
						toDelete = (SequenceMessageEditModel) next;
					}
				}
			}
		}
		// For an instance, child activations other than its own have their parent activation
		// walked, unless it equals the parent of the instance's own activation; then the
		// instance's own activation is walked.
		if (model instanceof InstanceEditModel) {
			InstanceEditModel instance = (InstanceEditModel) model;
			List out = new ArrayList(instance.getChildEditModels());
			ActivationEditModel activation = instance.getActivation();
			for (Iterator iter = out.iterator(); iter.hasNext();) {
				Object next = iter.next();
				if (next instanceof ActivationEditModel
						&& !next.equals(activation)) {
					AbstractActivationEditModel example = ((ActivationEditModel) next)
							.getParentActivation();
					AbstractActivationEditModel parentActivation = null;
					if (activation != null) {
						parentActivation = activation.getParentActivation();
					}
					if (!example.equals(parentActivation)) {
						collectDependents(example, savedChildren,
								activationOwners, wires);
					}
				}
			}
			if (activation != null) {
				collectDependents(activation, savedChildren, activationOwners,
						wires);
			}
		} else if (model instanceof AbstractActivationEditModel) {
			AbstractActivationEditModel activation = (AbstractActivationEditModel) model;
			SequenceItemEditModel startItem = activation.getStartItem();
			// When the activation is the last one on its starting instance, a toggle command for
			// its incoming message is queued to run before the removals.
			if (startItem instanceof InstanceEditModel
					&& activation == ((InstanceEditModel) startItem)
							.getLastActivation2()) {
				ActivationToggleCommand2 cmd = new ActivationToggleCommand2(
						activation.getIncomingMessage(), false, true);
				commands.add(cmd);
			}
			for (Iterator iter = new ArrayList(activation
					.getNestedActivations()).iterator(); iter.hasNext();) {
				AbstractActivationEditModel nested = (AbstractActivationEditModel) iter
						.next();
				collectDependents(nested, savedChildren, activationOwners,
						wires);
			}
		}
		// Remembers the parent from getParentActivation2 so execute can unlink it and undo can
		// relink it.
		if (model instanceof SubActivationEditModel) {
			SubActivationEditModel subActivation = (SubActivationEditModel) model;
			activationOwners.put(subActivation, subActivation
					.getParentActivation2());
		}
		savedChildren.put(model, parent);
	}

	/**
	 * Short class name of the subject: the text after the last dot, e.g. a.b.Foo gives Foo; with
	 * no dot lastIndexOf returns -1, so the whole name is kept.
	 */
	public String describeSubject() {
		String name = subject.getClass().getName();
		name = name.substring(name.lastIndexOf(".") + 1);
		return Messages.getMessage(491) + " " + name;
	}

	public void setSubject(GraphicalEditModel subject) {
		this.subject = subject;
	}

	public void setContainer(GraphicalEditModel container) {
		this.container = container;
	}

	@Override
	public void undo() {
		List model = new ArrayList(savedContainers.keySet());
		// Restores in reverse of execute: sub-activation links, then the subject at its index,
		// then saved children, then wires, and last the queued commands are undone.
		for (Iterator iter = activationOwners.keySet().iterator(); iter
				.hasNext();) {
			SubActivationEditModel subActivation = (SubActivationEditModel) iter
					.next();
			AbstractActivationEditModel parentActivation = (AbstractActivationEditModel) activationOwners
					.get(subActivation);
			subActivation.setParentActivation(parentActivation);
			parentActivation.getNestedActivations().add(subActivation);
		}
		if (container != null) {
			container.insertChild(subject, insertIndex);
		}

		for (Iterator iter = model.iterator(); iter.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel) iter.next();
			GraphicalEditModel parent = (GraphicalEditModel) savedContainers
					.get(child);
			if (parent != null) {
				parent.addChild(child);
			}
		}
		for (Iterator iter = wires.iterator(); iter.hasNext();) {
			WireEditModel wire = (WireEditModel) iter.next();
			wire.attachTarget();
			wire.attachSource();
		}
		for (Iterator iter = commands.iterator(); iter.hasNext();) {
			((Command) iter.next()).undo();
		}
		// Cleared so a repeated execute collects from scratch instead of adding to old entries.
		activationOwners.clear();
		savedContainers.clear();
		wires.clear();
		commands.clear();
		// Puts the self message back as subject, since execute replaced it with the message's
		// target.
		if (selfMessage != null) {
			subject = selfMessage;
		}

		LayoutHelper.layoutDiagram(diagram);
	}

}
