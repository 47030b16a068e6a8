/*
 * Reacts to the sort-by-name option of a sort options page by setting the page's order to name and
 * re-sorting its items.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listen choicing the sort by name option.
 */
public final class SortByNameListener extends SelectionAdapter {
	public final SortOptionsPage.SortControls owner;

	public SortByNameListener(SortOptionsPage.SortControls owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		// Does nothing when the name button is not selected, such as when it has just been
		// cleared.
		if (SortOptionsPage.SortControls.getNameButton(owner).getSelection()) {
			SortOptionsPage.SortControls.getPage(owner).setSortOrder("sort.name");
			SortOptionsPage.applySort(SortOptionsPage.SortControls.getPage(owner),
					SortOptionsPage.getItems(SortOptionsPage.SortControls.getPage(owner)));
		}
	}
}
