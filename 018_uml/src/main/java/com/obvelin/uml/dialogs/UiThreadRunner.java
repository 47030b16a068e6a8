package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Display;

/**
 * Runs code that touches widgets on the display thread, from whatever thread the caller is on.
 */
public class UiThreadRunner {

	/**
	 * Runs the runnable on the display thread and returns when it is done.
	 */
	public static void run(Runnable runnable) {
		Display.getDefault().syncExec(runnable);
	}

	/**
	 * Queues the runnable on the display thread and returns at once.
	 */
	public static void execute(Runnable runnable) {
		Display.getDefault().asyncExec(runnable);
	}
}
