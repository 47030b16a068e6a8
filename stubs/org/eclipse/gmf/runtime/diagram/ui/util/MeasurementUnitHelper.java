/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.util.MeasurementUnitHelper of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.util;

public class MeasurementUnitHelper {
}
