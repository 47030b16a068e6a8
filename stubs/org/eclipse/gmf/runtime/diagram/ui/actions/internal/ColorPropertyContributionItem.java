/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.internal.ColorPropertyContributionItem of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions.internal;

import org.eclipse.jface.action.ContributionItem;

public class ColorPropertyContributionItem extends ContributionItem {
}
