/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.services.palette.IPaletteProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.palette;

public interface IPaletteProvider {
}
