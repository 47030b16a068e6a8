/*
 * Defers a call to the explorer's doRefreshViewer and passes along the flag given at construction.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

/**
 * Refresh viewer runnable.
 */
public class RefreshViewerTask implements Runnable {

	final AbstractModelExplorer explorer;
	/**
	 * This flag is captured once and passed to doRefreshViewer unchanged.
	 */
	private final boolean refresh;

	public RefreshViewerTask(AbstractModelExplorer explorer, boolean refresh) {
		super();
		this.explorer = explorer;
		this.refresh = refresh;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		explorer.doRefreshViewer(refresh);
	}
}
