/*
 * Labelled action for an empty outgoing extension submenu; run is not overridden, so selecting it
 * does nothing.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.jface.action.Action;

class EmptyOutgoingTargetAction extends Action
{
  final ConnectionHandleMenu menu;

  EmptyOutgoingTargetAction(ConnectionHandleMenu menu, String secondLabel)
  {
    super(secondLabel);
    this.menu = menu;
  }
}
