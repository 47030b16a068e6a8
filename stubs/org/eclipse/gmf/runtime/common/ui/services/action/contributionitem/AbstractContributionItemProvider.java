/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.action.contributionitem;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;

/**
 * Creates the actions that a part's menus and tool bars name by id; this base knows none.
 */
public abstract class AbstractContributionItemProvider extends AbstractProvider implements IContributionItemProvider {

	public boolean provides(IOperation operation) {
		return false;
	}

	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		return null;
	}
}
