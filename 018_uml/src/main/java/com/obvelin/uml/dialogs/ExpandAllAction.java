package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Toolbar action that expands the whole dependency tree.
 */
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
		// A level of -1 expands every level.
		view.viewer.expandToLevel(-1);
	}
}
