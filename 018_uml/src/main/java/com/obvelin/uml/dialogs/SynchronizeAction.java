/*
 * Toggle action that links the dependency view to other views' selections; turning it on replays
 * the last selection recorded by DependencyPartSelectionListener.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class SynchronizeAction extends Action {
	final DependencyView view;

	public SynchronizeAction(DependencyView view, String text, int style) {
		super(text, style);
		this.view = view;

	}

	public ImageDescriptor getImageDescriptor() {
		return PluginImages.SYNCHRONIZE;
	}
	public String getToolTipText() {
		return MessageBundle.getString(1396);
	}
	public void run() {
		// SYNCHRONIZE action only applies if we are already set
		if (isChecked() && view.currentSelection != null) {
			// Turning linking off does nothing here, because DependencyPartSelectionListener reads
			// the checked state itself.
			view.processSelection(view.currentSelection);
		}
	}
}
