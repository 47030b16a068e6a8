/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

public class PolylineConnectionEx extends PolylineConnection {
}
