/*
 * Action that collapses every node of the dependency view's tree viewer when run, with a fixed
 * collapse icon and a localized tooltip.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class CollapseAllAction extends Action {
	final DependencyView view;

	public CollapseAllAction(DependencyView view, String text) {
		super(text);
		this.view = view;
	}
	public ImageDescriptor getImageDescriptor() {
		return PluginImages.COLLAPSE_ALL;
	}
	public String getToolTipText() {
		return MessageBundle.getString(1513);
	}
	public void run() {
		view.viewer.collapseAll();
	}
}
