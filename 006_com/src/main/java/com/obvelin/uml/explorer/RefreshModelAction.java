package com.obvelin.uml.explorer;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.RefreshAction;

/**
 * Refresh action that also refreshes the model navigator view.
 */
public class RefreshModelAction extends RefreshAction {

	public ModelNavigator view;

	public RefreshModelAction(Shell shell, ModelNavigator view) {
		super(shell);
		this.view = view;
	}

	@Override
	public void run() {
		super.run();

		// This runs after the inherited refresh has returned. The view must be non-null.
		view.refreshView();
	}
}
