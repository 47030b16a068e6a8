/*
 * Runnable that, when run, calls the view's doRefresh with the flag true.
 */
package com.obvelin.uml.explorer;

 class ReloadTask implements Runnable {
	
	final AbstractModelNavigator view;
	
	ReloadTask(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * @see Runnable#run
	 */
	public void run() {
		view.doRefresh(true);
	}
}
