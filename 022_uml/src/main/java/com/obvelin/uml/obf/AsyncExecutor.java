package com.obvelin.uml.obf;

import org.eclipse.swt.widgets.Display;

/**
 * Runs a task later on the user-interface thread, so the calling thread does not run it itself.
 */
public class AsyncExecutor {

	private AsyncExecutor() {
	}

	public static void execute(Runnable runnable) {
		Display.getDefault().asyncExec(runnable);
	}
}
