/*
 * Implements the contribution item provider interface without contributing anything. Each callback
 * that takes bars, menus, parts or listeners ignores its arguments and only prints its own method
 * name to standard output, so the calls it receives can be traced on the console.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProviderChangeListener;
import org.eclipse.gmf.runtime.common.ui.services.action.internal.contributionitem.IContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;

public class LoggingContributionProvider implements IContributionItemProvider {

	/**
	 * No action is added to the bars; the output is the only visible effect of this call.
	 */
	public void contributeToActionBars(IActionBars bars, IWorkbenchPartDescriptor descriptor) {
		System.out.println("contributeToActionBars"); //$NON-NLS-1$
	}

	public void contributeToPopupMenu(IMenuManager manager, IWorkbenchPart part) {
		System.out.println("contributeToPopupMenu"); //$NON-NLS-1$
	}

	public void disposeContributions(IWorkbenchPartDescriptor descriptor) {
		System.out.println("disposeContributions"); //$NON-NLS-1$
	}

	public void updateActionBars(IActionBars bars, IWorkbenchPartDescriptor descriptor) {
		System.out.println("updateActionBars"); //$NON-NLS-1$
	}

	/**
	 * Answers false for every operation it is asked about, so this provider claims none of them.
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		System.out.println("removeProviderChangeListener"); //$NON-NLS-1$
	}

	public void addProviderChangeListener(IProviderChangeListener listener) {
		System.out.println("addProviderChangeListener"); //$NON-NLS-1$
	}
}
