/*
 * Sequence item edit model for an actor, adding only a read-only actor name.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ActorEditModel extends SequenceItemEditModel
{
  public abstract String getActorName();
}
