/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScalableFreeformLayeredPane of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.FreeformLayeredPane;

public class ScalableFreeformLayeredPane extends FreeformLayeredPane {
}
