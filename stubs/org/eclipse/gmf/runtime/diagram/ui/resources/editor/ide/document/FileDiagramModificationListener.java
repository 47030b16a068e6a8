/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.FileDiagramModificationListener of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;

public class FileDiagramModificationListener extends DiagramModificationListener {
}
