/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

import org.eclipse.jface.action.Action;

public class RenderedPrintPreviewAction extends Action {
}
