/*
 * Shows an error dialog with message 231 and the stored throwable.
 * DatabaseDiagramWriter.moveDiagram runs it through syncExec after a failed move.
 */
package com.obvelin.uml.database;

	/**
	 * PRIVATE: Helper class for #moveDiagram method
	 */
	class DiagramDeleteErrorTask implements Runnable {

		final DatabaseDiagramWriter owner;
		private final Throwable error;

		DiagramDeleteErrorTask(DatabaseDiagramWriter owner, Throwable exc) {
			this.owner = owner;
			error = exc;
		}

		public void run() {
			ResourceLocator.showErrorDialog(Messages4
					.getMessage(231),
					error);
		}

	}
