package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Display;

/**
 * Sets off the timer for an editor refresh.
 * 
 */
class DelayedRefreshRunnable implements Runnable {

	final EditModelAdapter adapter;

	DelayedRefreshRunnable(final EditModelAdapter adapter) {
		this.adapter = adapter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Waits 150 ms; notifications in that window find the latch still set and add no further
		// refresh.
		Display.getDefault().timerExec(150, new TimerRefreshRunnable(this));
	}
}
