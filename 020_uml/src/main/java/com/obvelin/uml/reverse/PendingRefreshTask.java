/*
 * Collects elements that need a tree refresh in a shared set. When run, it refreshes each element
 * in the explorer's tree viewer and removes it from the set.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;

import java.util.HashSet;

/**
 * Pending refresh runnable.
 *
 */
public class PendingRefreshTask implements Runnable {

	final AbstractModelExplorer explorer;
	public HashSet pending;

	public PendingRefreshTask(AbstractModelExplorer explorer) {
		super();
		this.explorer = explorer;
		pending = new HashSet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The set's lock is held for the whole pass, so code that adds while synchronized on
		// pending waits until the pass ends.
		synchronized (pending) {
			// The loop iterates over a copy because removing from a HashSet while iterating it
			// would throw ConcurrentModificationException.
			Object[] copied = pending.toArray();
			for (int i = 0; i < copied.length; i++) {
				Object e = copied[i];
				explorer.treeViewer.refresh(e);
				pending.remove(e);
			}
		}
	}
}
