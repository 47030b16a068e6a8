/*
 * Handles the Delete button by passing the selected Property to removeItem on the current list.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PropertyDeleteListener extends SelectionAdapter
{
  PropertyDeleteListener(PropertyTableComposite parent) {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public void widgetSelected(SelectionEvent e) {
    IStructuredSelection is = (IStructuredSelection)this.owner.viewer.getSelection();
    Property i = (Property)is.getFirstElement();
    // An empty selection or a missing list does nothing. Single selection makes the first element
    // the whole selection.
    if ((i == null) || (this.owner.elements == null)) {
      return;
    }
    this.owner.elements.removeItem(i);
  }
}
