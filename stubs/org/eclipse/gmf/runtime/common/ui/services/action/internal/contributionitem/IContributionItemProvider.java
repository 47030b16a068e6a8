/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem;

public interface IContributionItemProvider {
}
