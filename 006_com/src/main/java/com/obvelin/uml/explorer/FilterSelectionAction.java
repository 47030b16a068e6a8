/*
 * Lets the user pick which resource filters apply to the navigator. The dialog lists the filter
 * names with the current ones preselected. On OK, the chosen names are stored in the filter
 * settings, passed to the navigator and followed by a viewer refresh.
 */
package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

/**
 * The FilterSelectionAction is the action for filtering resources.
 */
public class FilterSelectionAction extends WorkbenchSelectionAction {

	private static final String toolTip = ResourceNavigatorMessages.FilterSelection_toolTip;
	private static final String message = ResourceNavigatorMessages.FilterSelection_message;
	private static final String title = ResourceNavigatorMessages.FilterSelection_title;

	public FilterSelectionAction(ModelNavigator view, String label) {
		super(view, label);
		setToolTipText(toolTip);
		this.setEnabled(true);
	}

	@Override
	public void run() {
		ModelNavigator navigator = getView();
		final ModelResourceFilter filterSettings = navigator
				.getFilterSettings();

		ModelFilterContentProvider cp = new ModelFilterContentProvider(
				filterSettings);
		ListSelectionDialog dlg = new ListSelectionDialog(getShell(),
				getViewer(), cp, new LabelProvider(), message);
		dlg.setTitle(title);
		dlg.setInitialSelections(cp.getFilterNames());
		dlg.open();

		// Cancel or close leaves both the settings and the viewer untouched.
		if (dlg.getReturnCode() == Window.OK) {
			Object[] result = dlg.getResult();
			// getResult returns Object[], so this copy needs every selected element to be a
			// String; any other type makes arraycopy throw ArrayStoreException.
			String[] filterNames = new String[result.length];
			System.arraycopy(result, 0, filterNames, 0, result.length);
			filterSettings.setFilterNames(filterNames);

			navigator.setFilters(filterNames);
			Viewer viewer = getViewer();
			// Redraw is off during refresh so the tree repaints once at the end and not at each
			// change.
			viewer.getControl().setRedraw(false);
			viewer.refresh();
			viewer.getControl().setRedraw(true);
		}
	}
}
