/*
 * Refreshes every explorer part the notifier finds, calling refreshViewer with true on each one.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;
import com.obvelin.uml.common.explorer.AbstractPlatformEventNotifier;

import java.util.Collection;

public class RefreshExplorersTask implements Runnable {

	final AbstractPlatformEventNotifier notifier;

	public RefreshExplorersTask(AbstractPlatformEventNotifier notifier) {
		super();
		this.notifier = notifier;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The parts are looked up again on every run, so explorers created after this task was
		// made are included.
		for (AbstractModelExplorer explorer : (Collection<AbstractModelExplorer>) notifier.findExplorerParts()) {
			explorer.refreshViewer(true);
		}
	}

}
