/*
 * Runnable that, when executed, makes the explorer refresh its roots by calling doRefreshRoots
 * with false.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

/**
 * Refresh roots runnable.
 *
 */
public class RefreshRootsTask implements Runnable {

	final AbstractModelExplorer explorer;

	public RefreshRootsTask(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		explorer.doRefreshRoots(false);
	}
}
