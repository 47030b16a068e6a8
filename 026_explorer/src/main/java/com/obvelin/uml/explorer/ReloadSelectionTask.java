/*
 * Runnable that calls the view's doRefresh with true when run, as ReloadTask does.
 */
package com.obvelin.uml.explorer;

 class ReloadSelectionTask implements Runnable {
	
	final AbstractModelNavigator view;
	
	ReloadSelectionTask(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * @see Runnable#run
	 */
	public void run() {
		view.doRefresh(true);
	}
}
