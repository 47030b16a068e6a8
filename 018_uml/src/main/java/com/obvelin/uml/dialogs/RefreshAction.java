/*
 * Action that refreshes the dependency viewer, with a fixed icon and a localized tooltip.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class RefreshAction extends Action {
	final DependencyView view;

	public RefreshAction(DependencyView view, String text, int style) {
		super(text, style);
		this.view = view;
	}
	public ImageDescriptor getImageDescriptor() {
		return Images.REFRESH;
	}
	public String getToolTipText() {
		return MessageBundle.getString(1378);
	}
	public void run() {
		// The refresh reapplies DependencyItemFilter, which also updates the count label.
		view.viewer.refresh();
	}
}
