/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.part.EditorActionBarContributor;

public abstract class DiagramActionBarContributor extends EditorActionBarContributor {
}
