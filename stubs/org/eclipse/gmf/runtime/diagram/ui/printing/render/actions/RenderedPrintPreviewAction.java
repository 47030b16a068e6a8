/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

import org.eclipse.jface.action.Action;

/**
 * The print preview action of a diagram editor. The stand-in has no print preview: the action does nothing.
 */
public class RenderedPrintPreviewAction extends Action {

	public RenderedPrintPreviewAction(EnhancedPrintActionHelper printActionHelper) {
		// nothing to set up
	}
}
