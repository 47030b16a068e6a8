/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.util.MeasurementUnitHelper of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.util;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/**
 * The pixel conversion of a measurement unit.
 */
public class MeasurementUnitHelper {

	public static IMapMode getMapMode(MeasurementUnit unit) {
		return new DiagramRootEditPart(unit).getMapMode();
	}
}
