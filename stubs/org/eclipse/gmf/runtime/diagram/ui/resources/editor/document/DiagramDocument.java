/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * A diagram document; its editing domain is the one of the resource set that holds the diagram.
 */
public class DiagramDocument implements IDiagramDocument {

	private Object content;

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public Diagram getDiagram() {
		return content instanceof Diagram ? (Diagram) content : null;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return getDiagram() == null ? null : TransactionUtil.getEditingDomain(getDiagram());
	}
}
