/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/**
 * Contributes actions to the menus and tool bars of workbench parts.
 */
public interface IContributionItemProvider extends IProvider {
}
