/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.RecalculatePageBreaksAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;

public class RecalculatePageBreaksAction extends DiagramAction {
}
