/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDocumentProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

public class FileDocumentProvider {
}
