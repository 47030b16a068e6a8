/*
 * Handles the Add button by calling addItem on the table's current element list, and does nothing
 * while no list is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ElementAddListener extends SelectionAdapter
{
  ElementAddListener(ElementTableComposite parent) {
    this.owner = parent;
  }

  final ElementTableComposite owner;

  public void widgetSelected(SelectionEvent e) {
    if (this.owner.elements != null)
      this.owner.elements.addItem();
  }
}
