package org.eclipse.uml2.diagram.clazz.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

/**
 * Contribution item provider that supplies a rendered print preview action.
 */
public class UMLContributionItemProvider
		extends AbstractContributionItemProvider {

	public UMLContributionItemProvider() {
		super();
	}

	/**
	 * Returns a rendered print preview action for the print preview id,
	 * otherwise delegates to the default implementation.
	 */
	public IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {

		// Only the "printPreviewAction" id gets the rendered preview, built new on each call with
		// an enhanced print helper. Every other id goes to the base provider.
		if (actionId.equals("printPreviewAction")) { //$NON-NLS-1$
			return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
		} else {
			return super.createAction(actionId, partDescriptor);
		}
	}

}
