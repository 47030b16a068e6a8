/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.GraphicalViewer;

public interface IDiagramGraphicalViewer extends GraphicalViewer {
}
