package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Display;

/**
 * Sets off the timer for a stale diagram.
 * 
 */
class DelayedChangeRunnable implements Runnable {

	final EditModelAdapter adapter;

	DelayedChangeRunnable(EditModelAdapter adapter) {
		this.adapter = adapter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The same 150 ms delay; structural changes in that window are absorbed by the still-set
		// latch.
		Display.getDefault().timerExec(150, new TimerChangeRunnable(this));
	}
}
