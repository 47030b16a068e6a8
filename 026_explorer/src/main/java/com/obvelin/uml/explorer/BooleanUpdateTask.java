package com.obvelin.uml.explorer;

/**
 * Runs a refresh of the view with the given flag.
 */
 class BooleanUpdateTask implements Runnable {
	
	final AbstractModelNavigator view;
	
	BooleanUpdateTask(AbstractModelNavigator view, boolean expand) {
		this.view = view;
		this.expand = expand;
	}

	private final boolean expand;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Every run passes the flag that was given to the constructor.
		view.performRefresh(expand);
	}
}
