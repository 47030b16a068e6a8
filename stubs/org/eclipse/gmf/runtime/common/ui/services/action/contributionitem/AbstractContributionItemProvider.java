/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider;

public abstract class AbstractContributionItemProvider extends AbstractProvider implements IContributionItemProvider {
}
