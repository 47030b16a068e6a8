/*
 * Handles the Add button by calling addItem on the property table's current list, and does nothing
 * while no list is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PropertyAddListener extends SelectionAdapter
{
  PropertyAddListener(PropertyTableComposite parent) {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public void widgetSelected(SelectionEvent e) {
    if (this.owner.elements != null)
      this.owner.elements.addItem();
  }
}
