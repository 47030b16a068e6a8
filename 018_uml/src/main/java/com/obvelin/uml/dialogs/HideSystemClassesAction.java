/*
 * Toggle action for hiding dependencies on system classes; each run refreshes the dependency
 * viewer so that DependencyItemFilter applies the new state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class HideSystemClassesAction extends Action {
	final DependencyView view;

	public HideSystemClassesAction(DependencyView view, String text, int style) {
		super(text, style);
		this.view = view;
	}
	public ImageDescriptor getImageDescriptor() {
		return JavaUI.getSharedImages().getImageDescriptor("org.eclipse.jdt.ui.jcu_obj.gif");
	}
	public String getToolTipText() {
		return MessageBundle.getString(1380);
	}
	public void run() {
		// Only the checked state is copied to the view's hide action; unchecking leaves that
		// action as it is.
		if (isChecked()) {
			view.hideDependencyOnSystemAction.setChecked(true);
		}
		view.viewer.refresh();
	}
}
