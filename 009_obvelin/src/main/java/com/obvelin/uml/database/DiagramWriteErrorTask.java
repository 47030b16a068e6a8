/*
 * Shows an error dialog with message 231 and the stored throwable.
 * DatabaseDiagramWriter.createEmptyDiagram runs it through syncExec after a failed creation.
 */
package com.obvelin.uml.database;

/**
 * PRIVATE: Helper class for #createEmptyDiagram method
 */
class DiagramWriteErrorTask implements Runnable {

	final DatabaseDiagramWriter owner;
	private final Throwable error;

	DiagramWriteErrorTask(DatabaseDiagramWriter owner, Throwable exc) {
		this.owner = owner;
		error = exc;
	}

	public void run() {
		ResourceLocator.showErrorDialog(Messages4
				.getMessage(231),
				error);
	}

}
