/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

/**
 * Converts device pixels to the logical units of a diagram.
 */
public interface IMapMode {

	int DPtoLP(int deviceUnit);
}
