/*
 * Labelled action for an empty incoming submenu; run is not overridden, so it does nothing.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.jface.action.Action;

class EmptyIncomingSourceAction extends Action
{
  final ConnectionHandleMenu menu;

  EmptyIncomingSourceAction(ConnectionHandleMenu menu, String firstLabel)
  {
    super(firstLabel);
    this.menu = menu;
  }
}
