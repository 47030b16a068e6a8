/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.tools.RubberbandSelectionTool of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.gef.tools.MarqueeSelectionTool;

public class RubberbandSelectionTool extends MarqueeSelectionTool {
}
