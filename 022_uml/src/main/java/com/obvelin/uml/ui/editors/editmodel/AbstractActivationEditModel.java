/*
 * Edit model contract for an activation: it holds a settable nesting depth and start item and a
 * list of nested activations. It reports its parent and end activation, whether it is nested or a
 * return, and its messages, including the single incoming message.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public abstract interface AbstractActivationEditModel extends GraphicalEditModel
{
  public abstract boolean isVisible();

  public abstract int getDepth();

  public abstract void setDepth(int paramInt);

  public abstract SequenceItemEditModel getStartItem();

  public abstract void setStartItem(SequenceItemEditModel paramSequenceItemEditModel);

  public abstract EList getNestedActivations();

  public abstract AbstractActivationEditModel getParentActivation();

  public abstract boolean isNested();

  public abstract AbstractActivationEditModel getEndActivation();

  public abstract boolean isReturn();

  public abstract List getMessages();

  public abstract SequenceMessageEditModel getIncomingMessage();
}
