package com.obvelin.uml.ui.editors.editmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Decides whether a message end may be reconnected to another model.
 */
public class MessageHelper {

    /**
     * An activation target is rejected in three cases: it is already reached from the source
     * through message targets, it shares a parent with the current target, or it is a child of the
     * current target. Any other target is rejected when it is the current target's parent. It is
     * also rejected when it is the source's parent and the source has exactly one outgoing and no
     * incoming wires.
     */
    public static boolean isValidTarget(WireEditModel message, GraphicalEditModel newTarget) {
        GraphicalEditModel existingSource = message.getSource();
        GraphicalEditModel existingTarget = message.getTarget();

        if (newTarget instanceof ActivationEditModel) {
            List traversed = new ArrayList();
            collectTargets(existingSource, traversed);
            if (traversed.contains(newTarget)) {
                return false;
            }
            if (existingTarget.getParent().equals(newTarget.getParent())) {
				return false;
            }
            else if (existingTarget.equals(newTarget.getParent())) {
				return false;
            }
        }
        else {
            if (existingTarget.getParent().equals(newTarget)) {
                return false;
            }
            if (existingSource.getParent().equals(newTarget) &&
                existingSource.getOutWires().size() == 1 && existingSource.getInWires().size() == 0) {
                return false;
            }
        }
        return isValidEnd(existingSource, existingTarget, newTarget);
    }

    /**
     * Collects the targets of sequence messages among the model's out-wires, recursively. With no
     * visited check, it terminates only when the message chain has no cycle.
     */
    private static List collectTargets(GraphicalEditModel model, List result) {
        List outgoing = new ArrayList();	
        for (Iterator i = model.getOutWires().iterator(); i.hasNext(); ) {
            Object next = i.next();
            if (next instanceof SequenceMessageEditModel) {
                outgoing.add(next);
            }
        }
        for (Iterator i = outgoing.iterator(); i.hasNext(); ) {
            SequenceMessageEditModel message = (SequenceMessageEditModel)i.next();
            GraphicalEditModel next = message.getTarget();
            result.add(next);
            collectTargets(next, result);
        }
        return result;
    }
    
    private static List collectSources(GraphicalEditModel model, List result) {
        List incoming = new ArrayList();
        for (Iterator i = model.getInWires().iterator(); i.hasNext(); ) {
            Object next = i.next();
            if (next instanceof SequenceMessageEditModel) {
                incoming.add(next);
            }
        }
        for (Iterator i = incoming.iterator(); i.hasNext(); ) {
            SequenceMessageEditModel message = (SequenceMessageEditModel)i.next();
            GraphicalEditModel next = message.getSource();
            result.add(next);
            collectSources(next, result);
        }
        return result;
    }

    /**
     * A wire or the current target is never valid. A lost/found end needs no children, and neither
     * current end may already be lost/found.
     */
    private static boolean isValidEnd(GraphicalEditModel source, GraphicalEditModel target, GraphicalEditModel end) {
        boolean result = end != null && !(end instanceof WireEditModel);
        if (end.equals(target)) {
            return false;
        }
        boolean lfMessage = (source instanceof LostFoundEditModel) || (target instanceof LostFoundEditModel);
        if (end instanceof LostFoundEditModel) {
            result = result && !lfMessage && end.getAllWires().isEmpty();
        }
        return result;
    }

    /**
     * Mirrors isValidTarget through sources. In addition, any non-instance that already has an
     * incoming message is rejected.
     */
    public static boolean isValidSource(WireEditModel message, GraphicalEditModel newSource) {
        GraphicalEditModel existingSource = message.getSource();
        GraphicalEditModel existingTarget = message.getTarget();
        if (newSource instanceof ActivationEditModel) {
            List traversed = new ArrayList();
            collectSources(existingTarget, traversed);
            if (traversed.contains(newSource)) {
                return false;
            }
            if (existingSource.getParent().equals(newSource.getParent())) {
                return false;
            }
        }
        else {
            if (existingSource.getParent().equals(newSource)) {
                return false;
            }
        }
        if (!(newSource instanceof InstanceEditModel) && !ActivationHelper.getIncomingMessages(newSource).isEmpty()) {
            return false;
        }
        return isValidEnd(existingSource, existingTarget, newSource);
    }
}
