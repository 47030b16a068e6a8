package com.obvelin.uml.database;

/**
 * Shows an error dialog for the given error.
 */
class ErrorReportRunnable implements Runnable {

	private final Throwable error;

	/**
	 * @param error
	 */
	ErrorReportRunnable(Throwable error) {
		super();
		this.error = error;
	}

	/**
	 * Run through syncExec so the error dialog opens on the display thread.
	 */
	public void run() {
		ResourceLocator.showErrorDialog(Messages2.getString(//$NON-NLS-1$
			231), error); //$NON-NLS-1$
	}
}
