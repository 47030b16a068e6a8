/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * A document whose content is a diagram, edited in a transactional editing domain.
 */
public interface IDiagramDocument extends IDocument {

	Diagram getDiagram();

	TransactionalEditingDomain getEditingDomain();
}
