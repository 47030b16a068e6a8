/*
 * Action that sets name or type sorting in the navigator. Its label and tooltip follow the chosen
 * kind, and running it passes the mode to the navigator's sorter.
 */
package com.obvelin.uml.explorer;

import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

public class SortAction extends WorkbenchSelectionAction {

	private int sortMode;

	public SortAction(ModelNavigator view, boolean sortByType) {
		super(view, sortByType ? ResourceNavigatorMessages.SortView_byType
				: ResourceNavigatorMessages.SortView_byName);
		if (sortByType) {
			setToolTipText(ResourceNavigatorMessages.SortView_toolTipByType);
		} else {
			setToolTipText(ResourceNavigatorMessages.SortView_toolTipByName);
		}
		setEnabled(true);
		// Type sorting is mode 2 and name sorting is mode 1. These are the values handed to
		// ModelViewerSorter.
		sortMode = sortByType ? 2 : 1;
	}

	@Override
	public void run() {
		ModelNavigator navigator = getView();
		ModelViewerSorter sorter = navigator.getSortMode();
		// With no sorter yet, a new one is made. Otherwise the existing sorter gets the new mode
		// and is handed back to the navigator.
		if (sorter == null) {
			navigator.setSortMode(new ModelViewerSorter(sortMode));
		} else {
			sorter.setSortMode(sortMode);
			navigator.setSortMode(sorter);
		}
	}
}
