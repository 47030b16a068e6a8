package com.obvelin.database.ui.view;

import com.obvelin.uml.database.RefreshConnectionsRunnable;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;

/**
 * The explorer's refresh: the selected resources are refreshed in the workspace, then the
 * selected connections and schemas are read again from their files.
 */
public class RefreshAction extends org.eclipse.ui.actions.RefreshAction {

	public RefreshAction(Shell shell) {
		super(shell);
	}

	public void run() {
		super.run();
		BusyIndicator.showWhile(null, new RefreshConnectionsRunnable(this, getStructuredSelection().toArray()));
	}
}
