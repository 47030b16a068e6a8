/*
 * Column-header click handler that installs a new sorter keyed 2, ordering rows by type; a
 * repeated click gives the same ascending order.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ElementSecondColumnSortListener extends SelectionAdapter
{
  ElementSecondColumnSortListener(ElementTableComposite parent) {
    this.owner = parent;
  }

  final ElementTableComposite owner;

  public void widgetSelected(SelectionEvent e) {
    this.owner.viewer.setSorter(new ElementSorter(this.owner, 2));
  }
}
