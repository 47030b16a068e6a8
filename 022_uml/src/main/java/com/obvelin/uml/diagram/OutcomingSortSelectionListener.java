/*
 * Switches the owning panel's tree view to outcoming sorting: the view first records the sort key,
 * then that view's outcoming sorter is applied to it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class OutcomingSortSelectionListener extends SelectionAdapter {
  public final SortableTreeView.SortOptionsPanel owner;

  /**
   * Creates a new OutcomingSortSelectionListener object.
   */
  public OutcomingSortSelectionListener(SortableTreeView.SortOptionsPanel owner) {
    super();

    this.owner = owner;
  }

  public void widgetSelected(SelectionEvent e) {
    // Only a button in the selected state acts, so a selection event that leaves it cleared
    // changes nothing.
    if (SortableTreeView.SortOptionsPanel.getOutcomingButton(owner).getSelection()) {
      SortableTreeView.SortOptionsPanel.getView(owner).setSortKey("sort.outcoming");
      SortableTreeView.applySorter(SortableTreeView.SortOptionsPanel.getView(owner), SortableTreeView.getOutcomingSorter(SortableTreeView.SortOptionsPanel
          .getView(owner)));
    }
  }
}
