/*
 * Runs 150 ms after a structural model change: calls the adapter's stale hook, then clears its
 * latch so later changes queue anew.
 */
package com.obvelin.uml.dialogs;

/**
 * Handles a stale diagram.
 * 
 */
class TimerChangeRunnable implements Runnable {

	final DelayedChangeRunnable delayed;

	TimerChangeRunnable(DelayedChangeRunnable delayed) {
		this.delayed = delayed;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		delayed.adapter.onEditorStale();
		delayed.adapter.pendingChange.clear();
	}
}
