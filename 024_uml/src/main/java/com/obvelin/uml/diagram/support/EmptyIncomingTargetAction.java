/*
 * Labelled action for an empty incoming extension submenu; run is not overridden, so it does
 * nothing.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.jface.action.Action;

class EmptyIncomingTargetAction extends Action
{
  final ConnectionHandleMenu menu;

  EmptyIncomingTargetAction(ConnectionHandleMenu menu, String thirdLabel)
  {
    super(thirdLabel);
    this.menu = menu;
  }
}
