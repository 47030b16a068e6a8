/*
 * Column-header click handler that installs a new PropertySorter keyed 2, ordering rows by type; a
 * repeated click gives the same order.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PropertySecondColumnSortListener extends SelectionAdapter
{
  PropertySecondColumnSortListener(PropertyTableComposite parent) {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public void widgetSelected(SelectionEvent e) {
    this.owner.viewer.setSorter(new PropertySorter(this.owner, 2));
  }
}
