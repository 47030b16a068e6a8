/*
 * Passes each resize of the table to the composite's resizeColumns, which does nothing when the
 * usable width has not changed.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class PropertyTableResizeListener extends ControlAdapter
{
  PropertyTableResizeListener(PropertyTableComposite parent) {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public void controlResized(ControlEvent e) {
    this.owner.resizeColumns();
  }
}
