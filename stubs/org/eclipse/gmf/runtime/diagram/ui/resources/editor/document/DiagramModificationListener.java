/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Listens to the editing domain of a diagram document while started. The stand-in keeps no dirty state of
 * its own; subclasses add the listeners they need when listening starts and remove them when it stops.
 */
public class DiagramModificationListener {

	private final DiagramDocument document;

	protected DiagramModificationListener(DiagramDocument document) {
		this.document = document;
	}

	public void startListening() {
		// no listener of its own
	}

	public void stopListening() {
		// no listener of its own
	}

	public TransactionalEditingDomain getEditingDomain() {
		return document.getEditingDomain();
	}
}
