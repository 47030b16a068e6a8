/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

public class DiagramModificationListener {
}
