/*
 * Switches the owning panel's tree view to cycle-size sorting: the view first records the sort
 * key, then that view's cycle-size sorter is applied to it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public final class CycleSortSelectionListener extends SelectionAdapter {
  public final SortableTreeView.SortOptionsPanel owner;

  /**
   * Creates a new CycleSortSelectionListener object.
   */
  public CycleSortSelectionListener(SortableTreeView.SortOptionsPanel owner) {
    super();

    this.owner = owner;
  }

  public void widgetSelected(SelectionEvent e) {
    // Only a button in the selected state acts, so a selection event that leaves it cleared
    // changes nothing.
    if (SortableTreeView.SortOptionsPanel.getCycleSizeButton(owner).getSelection()) {
      SortableTreeView.SortOptionsPanel.getView(owner).setSortKey("sort.cyle.size");
      SortableTreeView.applySorter(SortableTreeView.SortOptionsPanel.getView(owner), SortableTreeView.getCycleSizeSorter(SortableTreeView.SortOptionsPanel
          .getView(owner)));
    }
  }
}
