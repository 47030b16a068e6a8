/*
 * Runnable that, when run, calls the view's doRefresh with the flag false.
 */
package com.obvelin.uml.explorer;

 class RefreshTask implements Runnable {
	
	final AbstractModelNavigator view;
	
	RefreshTask(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * @see Runnable#run
	 */
	public void run() {
		view.doRefresh(false);
	}
}
