/*
 * Toggle action for showing library classes in the dependency view; each run refreshes the viewer
 * so the filters pick up the new state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class ShowLibrariesAction extends Action {
	final DependencyView view;

	public ShowLibrariesAction(DependencyView view, String text, int style) {
		super(text, style);
		this.view = view;
	}
	public ImageDescriptor getImageDescriptor() {
		return JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.library_obj.gif");
	}
	public String getToolTipText() {
		return MessageBundle.getString(1379);
	}
	public void run() {
		// unchecking this action also unchecks the source-only filter
		boolean showLibraries = isChecked();
		if (!showLibraries) {
			view.showOnlySourceAction.setChecked(showLibraries);
		}
		// The refresh runs in both states, so checking the action also filters the tree again,
		// without touching the source-only action.
		view.viewer.refresh();
	}

}
