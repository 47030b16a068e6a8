/*
 * Action that expands the dependency view's tree to full depth when run, with a fixed icon and a
 * localized tooltip.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;

public class ExpandAllAction extends Action {
	final DependencyView view;

	public ExpandAllAction(DependencyView view, String text) {
		super(text);
		this.view = view;
	}
	public ImageDescriptor getImageDescriptor() {
		return PluginImages.EXPAND_ALL;
	}
	public String getToolTipText() {
		return MessageBundle.getString(1512);
	}
	public void run() {
		// ALL_LEVELS expands every depth, not just one level.
		view.viewer.expandToLevel(AbstractTreeViewer.ALL_LEVELS);
	}
}
