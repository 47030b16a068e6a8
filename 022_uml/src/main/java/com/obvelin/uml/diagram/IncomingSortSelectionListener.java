/*
 * Switches the owning panel's tree view to incoming sorting: the view first records the sort key,
 * then that view's incoming sorter is applied to it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class IncomingSortSelectionListener extends SelectionAdapter {
  public final SortableTreeView.SortOptionsPanel owner;

  /**
   * Creates a new IncomingSortSelectionListener object.
   */
  public IncomingSortSelectionListener(SortableTreeView.SortOptionsPanel owner) {
    super();

    this.owner = owner;
  }

  public void widgetSelected(SelectionEvent e) {
    // Only a button in the selected state acts, so a selection event that leaves it cleared
    // changes nothing.
    if (SortableTreeView.SortOptionsPanel.getIncomingButton(owner).getSelection()) {
      SortableTreeView.SortOptionsPanel.getView(owner).setSortKey("sort.incoming");
      SortableTreeView.applySorter(SortableTreeView.SortOptionsPanel.getView(owner), SortableTreeView.getIncomingSorter(SortableTreeView.SortOptionsPanel
          .getView(owner)));
    }
  }
}
