/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.actions.ZoomContributionItem of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.actions;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.ui.IWorkbenchPage;

public class ZoomContributionItem extends ContributionItem {

	public ZoomContributionItem(IWorkbenchPage workbenchPage) {
		super("zoomContributionItem"); //$NON-NLS-1$
	}
}
