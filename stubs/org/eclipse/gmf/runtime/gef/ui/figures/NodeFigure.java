/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.Figure;

/**
 * The figure of a node, that connections attach to.
 */
public class NodeFigure extends Figure {
}
