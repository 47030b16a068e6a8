/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.render.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/**
 * A diagram root whose figures may be drawn to images.
 */
public class RenderedDiagramRootEditPart extends DiagramRootEditPart {

	public RenderedDiagramRootEditPart(MeasurementUnit measurementUnit) {
		super(measurementUnit);
	}
}
