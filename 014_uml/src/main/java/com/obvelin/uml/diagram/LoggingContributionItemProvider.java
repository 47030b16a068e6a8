/*
 * Implements IContributionItemProvider with methods that print their own name to standard output
 * and add nothing to menus or action bars.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;

/*
 * Contribution item provider that only logs its calls and provides nothing.
 */
public class LoggingContributionItemProvider implements
		IContributionItemProvider {

	public LoggingContributionItemProvider() {
	}

	public void contributeToActionBars(IActionBars actionBars,
			IWorkbenchPartDescriptor partDesc) {
		System.out.println("contributeToActionBars");
	}

	public void contributeToPopupMenu(IMenuManager menuManager,
			IWorkbenchPart part) {
		System.out.println("contributeToPopupMenu");
	}

	public void disposeContributions(IWorkbenchPartDescriptor partDesc) {
		System.out.println("disposeContributions");
	}

	public void updateActionBars(IActionBars actionBars,
			IWorkbenchPartDescriptor partDesc) {
		System.out.println("updateActionBars");
	}

	/**
	 * Answers false for every operation, so this provider claims none.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	public void removeProviderChangeListener(
			IProviderChangeListener listener) {
		System.out.println("removeProviderChangeListener");
	}

	/**
	 * Listeners are neither stored nor removed; only the call is printed, so no provider-change
	 * notification can come from this class.
	 */
	public void addProviderChangeListener(IProviderChangeListener listener) {
		System.out.println("addProviderChangeListener");
	}
}
