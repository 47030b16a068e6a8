/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.preferences.IPreferenceConstants of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

/**
 * The keys of the diagram preferences.
 */
public interface IPreferenceConstants {

	String PREF_SHOW_CONNECTION_HANDLES = "Global.showConnectionHandles"; //$NON-NLS-1$

	String PREF_SHOW_POPUP_BARS = "Global.showPopupBars"; //$NON-NLS-1$

	String PREF_SHOW_RULERS = "GridRuler.showRulers"; //$NON-NLS-1$

	String PREF_SHOW_GRID = "GridRuler.showGrid"; //$NON-NLS-1$

	String PREF_SNAP_TO_GRID = "GridRuler.snapToGrid"; //$NON-NLS-1$

	String PREF_GRID_SPACING = "GridRuler.gridSpacing"; //$NON-NLS-1$

	String PREF_LINE_STYLE = "Connectors.lineStyle"; //$NON-NLS-1$

	String PREF_PRINT_LANDSCAPE = "Printing.landscape"; //$NON-NLS-1$
}
