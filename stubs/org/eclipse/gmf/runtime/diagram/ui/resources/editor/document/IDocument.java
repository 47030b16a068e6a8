/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/**
 * A document of an editor: the content it edits.
 */
public interface IDocument {

	Object getContent();

	void setContent(Object content);
}
