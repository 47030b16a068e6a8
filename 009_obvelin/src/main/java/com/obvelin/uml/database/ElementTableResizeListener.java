/*
 * Passes each resize of the table to the composite's resizeColumns, which does nothing when the
 * usable width has not changed.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ElementTableResizeListener extends ControlAdapter
{
  ElementTableResizeListener(ElementTableComposite parent) {
    this.owner = parent;
  }

  final ElementTableComposite owner;

  public void controlResized(ControlEvent e) {
    this.owner.resizeColumns();
  }
}
