package com.obvelin.uml.ui.editors.editmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over sequence diagram wires. Only SequenceMessageEditModel wires count; other
 * wire types are skipped.
 */
public class ActivationHelper
{
  /**
   * Returns the target of the first outgoing message that ends on an activation, or null if there
   * is none.
   */
  public static AbstractActivationEditModel findActivationFor(LostFoundEditModel message)
  {
    Iterator iterator = message.getOutWires().iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      if (next instanceof SequenceMessageEditModel) {
        GraphicalEditModel target = ((SequenceMessageEditModel)next).getTarget();
        if (target instanceof AbstractActivationEditModel) {
          return (AbstractActivationEditModel)target;
        }
      }
    }
    return null;
  }

  /**
   * Returns the source of this element's first incoming message. Failing that, for a destroyed
   * instance's own activation, it returns the source of the instance's first incoming message;
   * otherwise null.
   */
  public static GraphicalEditModel getCallerOf(GraphicalEditModel activation)
  {
    SequenceMessageEditModel firstMessage = getFirstIncomingMessage(activation);
    if (firstMessage != null) {
      return firstMessage.getSource();
    }
    GraphicalEditModel parent = activation.getParent();
    if ((parent instanceof InstanceEditModel)) {
      InstanceEditModel instance = (InstanceEditModel)parent;
      if ((instance.isDestroyed()) && (instance.getActivation().equals(activation)))
      {
        Iterator iterator = instance.getInWires().iterator();
        while (iterator.hasNext()) {
          Object next = iterator.next();
          if ((next instanceof SequenceMessageEditModel)) {
            SequenceMessageEditModel message = (SequenceMessageEditModel)next;
            return message.getSource();
          }
        }
      }
    }
    return null;
  }

  /**
   * Follows getCallerOf until it returns null and gives the last element reached. With no caller
   * that is the argument itself; a null argument gives null. The chain of callers must end, or
   * this never returns.
   */
  public static GraphicalEditModel getRootCaller(GraphicalEditModel activation)
  {
    GraphicalEditModel previous = null;
    GraphicalEditModel current = activation;
    while (current != null) {
      previous = current;
      current = getCallerOf(current);
    }
    return previous;
  }

  /**
   * Climbs the container chain while the container is an activation and returns the outermost
   * activation reached; a model whose container is no activation is returned itself.
   */
  public static GraphicalEditModel getParentActivation(GraphicalEditModel activation)
  {
    GraphicalEditModel current = activation;
    while (current.getParent() instanceof AbstractActivationEditModel) {
      current = current.getParent();
    }
    return current;
  }

  /**
   * Returns the nearest activation in the model's container chain; when there is none, the
   * activation of the instance the chain ends at, or null.
   */
  public static GraphicalEditModel getSupportingActivation(GraphicalEditModel activation)
  {
    for (GraphicalEditModel parent = activation.getParent(); parent != null; parent = parent.getParent()) {
      if (parent instanceof AbstractActivationEditModel) {
        return parent;
      }
      if (parent instanceof InstanceEditModel) {
        return ((InstanceEditModel)parent).getActivation();
      }
    }
    return null;
  }

  public static List getTargets(GraphicalEditModel source)
  {
    // Targets are kept in first-seen order, each only once. The list is empty when no messages
    // leave.
    List list = new ArrayList();

    Iterator iterator = source.getOutWires().iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();

      if ((next instanceof SequenceMessageEditModel)) {
        SequenceMessageEditModel message = (SequenceMessageEditModel)next;
        GraphicalEditModel target = message.getTarget();
        if (!list.contains(target)) {
          list.add(target);
        }
      }
    }
    return list;
  }

  public static SequenceMessageEditModel getFirstIncomingMessage(GraphicalEditModel activation)
  {
    // Returns the first message in wire order, or null when there are none.
    List incoming = getIncomingMessages(activation);
    if (!incoming.isEmpty()) {
      return (SequenceMessageEditModel)incoming.get(0);
    }

    return null;
  }

  public static List getIncomingMessages(GraphicalEditModel activation)
  {
    // A new list is built on every call, so callers may change it.
    List list = new ArrayList();

    Iterator iterator = activation.getInWires().iterator();

    while (iterator.hasNext()) {
      Object next = iterator.next();

      if ((next instanceof SequenceMessageEditModel)) {
        list.add(next);
      }
    }
    return list;
  }

  public static List getOutgoingMessages(GraphicalEditModel activation)
  {
    List list = new ArrayList();

    Iterator iterator = activation.getOutWires().iterator();

    while (iterator.hasNext()) {
      Object next = iterator.next();

      if ((next instanceof SequenceMessageEditModel)) {
        list.add(next);
      }
    }
    return list;
  }

  public static SequenceMessageEditModel getFirstOutgoingMessage(GraphicalEditModel activation)
  {
    List outgoing = getOutgoingMessages(activation);
    if (!outgoing.isEmpty()) {
      return (SequenceMessageEditModel)outgoing.get(0);
    }
    return null;
  }

  public static boolean hasCaller(GraphicalEditModel activation)
  {
    return null != getCallerOf(activation);
  }

  /**
   * Maps the item to an activation that has no children, or whose only child is a return arrow.
   * The map is keyed by item, so a later match replaces an earlier one.
   */
  public static void mapActivations(SequenceItemEditModel item, Map activations)
  {
    boolean process = false;
    Iterator iterator = item.getChildEditModels().iterator();

    while (iterator.hasNext()) {
      // Every child model must be a GraphicalEditModel, or this cast fails.
      GraphicalEditModel next = (GraphicalEditModel)iterator.next();

      if ((next instanceof ActivationEditModel)) {
        // An instance's own activation is skipped
        if ((item instanceof InstanceEditModel)) {
          InstanceEditModel instance = (InstanceEditModel)item;
          process = next == instance.getActivation();
        }
        if (!process)
        {
          if (next.getAllWires().isEmpty()) {
            activations.put(item, next);
          }
          else mapReturnActivation(item, next, activations);
        }
      }
    }
  }

  /**
   * Fills one shared map for every sequence item among the diagram's child models.
   */
  public static void mapDiagramActivations(SequenceDiagramEditModel diagram, Map activations)
  {
    Iterator iterator = diagram.getChildEditModels().iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      if ((next instanceof SequenceItemEditModel))
        mapActivations((SequenceItemEditModel)next, activations);
    }
  }

  /**
   * Maps the activation only when its single wire is a return arrow.
   */
  private static void mapReturnActivation(SequenceItemEditModel item, GraphicalEditModel activation, Map activations)
  {
    List children = activation.getAllWires();
    if (children.size() == 1) {
      Iterator iterator = children.iterator();
      while (iterator.hasNext()) {
        Object next = iterator.next();
        if ((next instanceof ReturnArrowEditModel))
          activations.put(item, activation);
      }
    }
  }
}
