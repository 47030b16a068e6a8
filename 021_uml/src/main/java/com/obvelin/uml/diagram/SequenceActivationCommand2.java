/*
 * Deletes a sequence-diagram element together with the activations, sub-activations and wires that
 * hang on it, and can put them all back. setModel, and optionally setParent, must be called before
 * execute. execute chooses what to gather by the model's type, then fills the shared maps and
 * lists: parents (element to parent), owners (sub-activation to owner), wires, and queued
 * ActivationCommands. It runs those commands, unlinks owners, removes children, detaches wires,
 * removes the model and lays out the diagram. undo reverses these steps and clears every
 * collection, so the next execute gathers again from the current diagram.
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

public class SequenceActivationCommand2 extends CommandBase {

    /**
     * The element being deleted. For a self message this is switched to the message's target
     * during execute and switched back in undo.
     */
    private GraphicalEditModel model;

    /**
     * When non-null, the model is removed from this parent at a recorded position and reinserted
     * there on undo. It is set by setParent or by execute in the message branches.
     */
    private GraphicalEditModel parent;

    /**
     * The self-message given as model, kept so undo can restore it.
     */
    private GraphicalEditModel message;

    /**
     * Every wire to detach. It also serves as the visited set for hasUnvisitedMessage, so
     * collection order decides which activations count as free of other messages.
     */
    private List wires = new ArrayList();

    /**
     * Maps each element to the parent it had when collected. execute removes each element from
     * that parent and undo appends it back.
     */
    private Map parents = new HashMap();

    /**
     * Maps each collected sub-activation to its owner activation, so undo can restore the owner
     * link and the owner's sub-activation list.
     */
    private Map owners = new HashMap();

    /**
     * The model's position in parent, recorded just before removal. It stays -1 until then.
     */
    private int index = -1;

    /**
     * ActivationCommands queued for default activations. They run at the start of execute's
     * removal phase and are undone last in undo.
     */
    private List commands = new ArrayList();

    /**
     * The diagram laid out after execute and after undo.
     */
    private SequenceDiagramEditModel diagram;

    public SequenceActivationCommand2() {
        super(Messages.getString(490));
    }

    /**
     * Refuses only when the model is the main activation of an activated instance. Every other
     * model, including a null one, is accepted.
     */
    public boolean canExecute() {
        if (model instanceof ActivationEditModel) {
            ActivationEditModel act = (ActivationEditModel) model;
            SequenceItemEditModel instance = act.getSequenceItem();
            if (instance instanceof InstanceEditModel) {
                InstanceEditModel ins = (InstanceEditModel) instance;
                if (ins.isActivated()) {
                    if (ins.getMainActivation().equals(act)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean canUndo() {
        return true;
    }

    public void execute() {
        // A lifeline item: each child is collected with its nested activations, then every wire
        // leaving the item itself.
        if (model instanceof SequenceItemEditModel) {
            boolean pop = false;
            Iterator iter = new ArrayList(model.getChildren()).iterator();
            while (iter.hasNext()) {
                collectActivation((GraphicalEditModel) iter.next(), pop);
            }
            iter = model.getSourceConnections().iterator();
            while (iter.hasNext()) {
                WireEditModel element = (WireEditModel) iter.next();
                collectWires(element, wires);
            }
            diagram = (SequenceDiagramEditModel) model.getDiagram();
        } else if (model instanceof SelfSequenceMessageEditModel) {
            collectWires((WireEditModel) model, wires);
            message = model;
            model = ((SequenceMessageEditModel) model).getTarget();
            parent = model.getParent();
            collectActivation(model, false);
            diagram = (SequenceDiagramEditModel) model.getDiagram();
        } else if (model instanceof SequenceMessageEditModel) {
            collectWires((WireEditModel) model, wires);
            GraphicalEditModel a = ((SequenceMessageEditModel) model).getSource();
            GraphicalEditModel b = ((SequenceMessageEditModel) model).getTarget();
            boolean isa = ActivationHelper.isMainActivation(a)
                    || (a instanceof LostFoundEditModel);
            boolean isb = b instanceof LostFoundEditModel;
            if (!hasUnvisitedMessage(a, wires) && !isa) {
                collectActivation(a, false);
            }
            if (!hasUnvisitedMessage(b, wires) && !isb) {
                collectActivation(b, false);
            }
            // The message itself is removed from its parent at a recorded index.
            parent = model.getParent();
            diagram = (SequenceDiagramEditModel) a.getDiagram();

        } else if (model instanceof WireEditModel) {
            diagram = (SequenceDiagramEditModel) ((WireEditModel) model).getSource()
                    .getDiagram();
        } else {
            collectActivation(model, false);
            diagram = (SequenceDiagramEditModel) model.getDiagram();
        }
        // The queued activation commands run before any structure is taken apart.
        for (Iterator iter = commands.iterator(); iter.hasNext();) {
            Command cmd = (Command) iter.next();
            cmd.execute();
        }
        // Sub-activations are unlinked from their owners before elements leave their parents.
        for (Iterator iter = owners.keySet().iterator(); iter.hasNext();) {
            SubActivationEditModel ac = (SubActivationEditModel) iter.next();
            ((AbstractActivationEditModel) owners.get(ac)).getSubActivations()
                    .remove(ac);
            ac.setOwnerActivation((AbstractActivationEditModel) null);
        }
        // The model is left out of the parents map so that it is removed once, below, at a
        // recorded index.
        if (parent != null) {
            parents.remove(model);
        }
        for (Iterator iter = parents.keySet().iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            GraphicalEditModel p = (GraphicalEditModel) parents.get(element);
            if (p != null) {
                p.removeChild(element);
            }
        }
        // Both ends of each collected wire are detached.
        for (Iterator iter = wires.iterator(); iter.hasNext();) {
            WireEditModel wire = (WireEditModel) iter.next();
            wire.detachSource();
            wire.detachTarget();
        }
        // The index is read before removeChild, so that undo can reinsert the model at the same
        // place.
        if (parent != null) {
            index = parent.getChildren().indexOf(model);
            parent.removeChild(model);
        }
        LayoutHelper.layout(diagram);
    }

    /**
     * Collects the source's subtree, then also marks its owner for removal. This happens only when
     * the owner is neither a main activation nor lost/found and receives no message outside the
     * collected wires. The owner is only put in parents; its own subtree is not walked.
     */
    private void collectActivation(GraphicalEditModel source, boolean pop) {
        collectModels(source, parents, owners, wires);
        GraphicalEditModel owner = ActivationHelper.getOwner(source);
        if (owner != null) {
            boolean ins = ActivationHelper.isMainActivation(owner)
                    || (owner instanceof LostFoundEditModel);
            if (!hasUnvisitedMessage(owner, wires) && !ins) {
                GraphicalEditModel p = owner.getParent();
                parents.put(owner, p);
            }
        }
    }

    /**
     * Tells whether the model has an incoming sequence message that is not
     * contained in the given list.
     */
    public boolean hasUnvisitedMessage(GraphicalEditModel source, List list) {
        // Returns true at the first incoming SequenceMessageEditModel not in the list. Other
        // connection types are ignored, and no incoming connections gives false.
        for (Iterator iter = source.getTargetConnections().iterator(); iter.hasNext();) {
            Object wire = iter.next();
            if (wire instanceof SequenceMessageEditModel) {
                if (!list.contains(wire)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the wire, then recursively every wire whose source is this wire, depth first.
     */
    private void collectWires(WireEditModel wire, List result) {
        result.add(wire);
        for (Iterator iter = wire.getSourceConnections().iterator(); iter.hasNext();) {
            WireEditModel child = (WireEditModel) iter.next();
            collectWires(child, result);
        }
    }

    /**
     * Walks the model and everything that should disappear with it, filling parents, owners and
     * wires and queueing ActivationCommands.
     */
    private void collectModels(GraphicalEditModel model, Map parents,
            Map owners, List wires) {
        GraphicalEditModel p = model.getParent();
        // An element without a parent is skipped entirely: it is not recorded, and nothing beneath
        // it is visited.
        if (p == null) {
            return;
        }
        SequenceMessageEditModel returnMessage = null;
        // For each outgoing wire, its wire chain is collected. A message from this model to an
        // activation then pulls that target in too, unless the target has an incoming message not
        // yet collected.
        for (Iterator iter = model.getSourceConnections().iterator(); iter.hasNext();) {
            WireEditModel wire = (WireEditModel) iter.next();
            collectWires(wire, wires);
            if (wire instanceof SequenceMessageEditModel) {
                GraphicalEditModel source = wire.getSource();
                GraphicalEditModel target = wire.getTarget();
                if (model.equals(source)) {
                    if (target instanceof AbstractActivationEditModel) {
                        if (!hasUnvisitedMessage(target, wires)) {
                            collectModels(target, parents, owners, wires);
                        }
                    } else {
                        // A message from and to this same element, which is not an activation, is
                        // remembered. A second such message throws IllegalStateException.
                        if (model.equals(target)) {
                            if (returnMessage != null) {
                                throw new IllegalStateException();
                            } else {
                                returnMessage = (SequenceMessageEditModel) wire;
                            }
                        }
                    }
                }
            }
        }
        // For an instance, each root activation of a non-main activation child is collected. Roots
        // equal to the main activation's root are skipped, and the main activation is collected
        // last. Example: children A1 and main M sharing root R gives A1 skipped, then M collected.
        if (model instanceof InstanceEditModel) {
            InstanceEditModel instance = (InstanceEditModel) model;
            List oldList = new ArrayList(instance.getChildren());
            ActivationEditModel exclude = instance.getMainActivation();
            for (Iterator iter = oldList.iterator(); iter.hasNext();) {
                Object element = iter.next();
                if (element instanceof ActivationEditModel) {
                    if (!element.equals(exclude)) {
                        AbstractActivationEditModel act = ((ActivationEditModel) element)
                                .getRootActivation();
                        AbstractActivationEditModel excludeOwner = null;
                        if (exclude != null) {
                            excludeOwner = exclude.getRootActivation();
                        }
                        if (!act.equals(excludeOwner)) {
                            collectModels(act, parents, owners, wires);
                        }
                    }
                }
            }
            if (exclude != null) {
                collectModels(exclude, parents, owners, wires);
            }
        } else if (model instanceof AbstractActivationEditModel) {
            AbstractActivationEditModel ins = (AbstractActivationEditModel) model;
            SequenceItemEditModel instance = (SequenceItemEditModel) ins
                    .getSequenceItem();
            if (instance instanceof InstanceEditModel) {
                if (ins == ((InstanceEditModel) instance).getDefaultActivation()) {
                    ActivationCommand cmd = new ActivationCommand(ins
                            .getElement(), false, true);
                    commands.add(cmd);
                }
            }
            for (Iterator iter = new ArrayList(ins.getSubActivations()).iterator(); iter
                    .hasNext();) {
                AbstractActivationEditModel element = (AbstractActivationEditModel) iter
                        .next();
                collectModels(element, parents, owners, wires);
            }
        }
        // Sub-activations also record their owner, so execute can unlink them and undo can relink
        // them.
        if (model instanceof SubActivationEditModel) {
            SubActivationEditModel sub = (SubActivationEditModel) model;
            owners.put(model, sub.getOwnerActivation());
        }
        // The model is recorded only after its subtree, so recursion never stops at an element
        // already placed in the map.
        parents.put(model, p);
    }

    /**
     * Appends the simple class name to the message text. For example,
     * "com.obvelin.uml.diagram.SequenceMessageImpl" gives "SequenceMessageImpl". A name without
     * dots is kept whole, because lastIndexOf returns -1.
     */
    public String getDescription() {
        String str = model.getClass().getName();
        str = str.substring(str.lastIndexOf(".") + 1);
        return new StringBuffer(String.valueOf(Messages.getString(491)))
                .append(" ").append(str).toString();
    }

    public void setModel(GraphicalEditModel model) {
        this.model = model;
    }

    public void setParent(GraphicalEditModel parent) {
        this.parent = parent;
    }

    /**
     * Reverses execute in a set order: owners relinked, the model reinserted at its index, other
     * elements appended, wires reattached, then commands undone.
     */
    public void undo() {
        List list = new ArrayList(parents.keySet());
        for (Iterator iter = owners.keySet().iterator(); iter.hasNext();) {
            SubActivationEditModel element = (SubActivationEditModel) iter
                    .next();
            AbstractActivationEditModel owner = (AbstractActivationEditModel) owners
                    .get(element);
            element.setOwnerActivation(owner);
            owner.getSubActivations().add(element);
        }
        // The model goes back at its recorded index before other elements are appended, so its
        // position is not shifted by them.
        if (parent != null) {
            parent.addChild(model, index);
        }
        // These are re-added with addChild without an index, so their positions come from
        // addChild.
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter
                    .next();
            GraphicalEditModel p = (GraphicalEditModel) parents.get(element);
            if (p != null) {
                p.addChild(element);
            }
        }
        // The target is attached before the source, the reverse of execute's detach order.
        for (Iterator iter = wires.iterator(); iter.hasNext();) {
            WireEditModel wire = (WireEditModel) iter.next();
            wire.attachTarget();
            wire.attachSource();
        }
        for (Iterator iter = commands.iterator(); iter.hasNext();) {
            Command cmd = (Command) iter.next();
            cmd.undo();
        }
        // Clearing lets a later execute gather afresh. Without it, entries from this run would be
        // processed again.
        owners.clear();
        parents.clear();
        wires.clear();
        commands.clear();
        // Restores the self message as the model, so a repeated execute takes the self-message
        // branch again.
        if (message != null) {
            model = message;
        }
        LayoutHelper.layout(diagram);
    }
}
