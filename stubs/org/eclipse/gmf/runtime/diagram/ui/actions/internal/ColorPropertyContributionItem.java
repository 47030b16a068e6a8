/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ColorPropertyContributionItem of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.ui.IWorkbenchPage;

public class ColorPropertyContributionItem extends ContributionItem {

	private ColorPropertyContributionItem(String id) {
		super(id);
	}

	public static ColorPropertyContributionItem createFillColorContributionItem(IWorkbenchPage workbenchPage) {
		return new ColorPropertyContributionItem("fillColorContributionItem"); //$NON-NLS-1$
	}

	public static ColorPropertyContributionItem createLineColorContributionItem(IWorkbenchPage workbenchPage) {
		return new ColorPropertyContributionItem("lineColorContributionItem"); //$NON-NLS-1$
	}
}
