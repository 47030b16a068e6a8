package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Shell;

/**
 * Make sure the measureGc is created in the UI-thread!!!
 */
class MeasureGcCreator implements Runnable {
	/**
	 * Must run on the UI thread, as SWT requires. The Shell only serves as a drawable for
	 * measuring.
	 */
	public void run() {
		GraphicsUtil.measureGc = new GC(new Shell());
	}
}
