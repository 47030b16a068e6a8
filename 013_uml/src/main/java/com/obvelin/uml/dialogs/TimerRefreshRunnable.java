/*
 * Runs 150 ms after a model change: refreshes the editor's name and dirty state, then clears the
 * latch so the next change queues another refresh.
 */
package com.obvelin.uml.dialogs;

/**
 * Refreshes the editor.
 * 
 */
class TimerRefreshRunnable implements Runnable {

	final DelayedRefreshRunnable delayed;

	TimerRefreshRunnable(DelayedRefreshRunnable delayed) {
		this.delayed = delayed;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		delayed.adapter.refreshEditor();
		delayed.adapter.pendingRefresh.clear();
	}
}
