package com.obvelin.uml.database;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose a workspace folder or project; the result is its workspace path.
 */
public class ContainerSelectionDialog {
	public static final int OK = Window.OK;

	private final org.eclipse.ui.dialogs.ContainerSelectionDialog dialog;

	public ContainerSelectionDialog(Shell shell) {
		dialog = new org.eclipse.ui.dialogs.ContainerSelectionDialog(shell, null, false, null);
	}

	public void create() {
		dialog.create();
	}

	public Shell getShell() {
		return dialog.getShell();
	}

	public void setTitle(String title) {
		dialog.setTitle(title);
	}

	public void setMessage(String message) {
		dialog.setMessage(message);
	}

	public int open() {
		return dialog.open();
	}

	/**
	 * The chosen container's workspace path, or null when none was chosen.
	 */
	public IPath getResult() {
		Object[] result = dialog.getResult();
		return result == null || result.length == 0 ? null : (IPath) result[0];
	}
}
