/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project and the diagram editor stand-in call.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/**
 * Provides the documents of editor inputs.
 */
public interface IDocumentProvider {

	IDocument getDocument(Object element);
}
