/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

/**
 * The figure of a compartment, which may show its title.
 */
public class ResizableCompartmentFigure extends NodeFigure {

	private boolean titleVisible;

	public void setTitleVisibility(boolean visible) {
		this.titleVisible = visible;
		revalidate();
	}
}
