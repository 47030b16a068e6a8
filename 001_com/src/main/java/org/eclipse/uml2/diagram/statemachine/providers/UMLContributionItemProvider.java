/*
 * Builds actions for contributed menu and toolbar items. The print preview id gets a rendered
 * print preview action with an enhanced print helper, and every other id is left to the base
 * provider.
 */
package org.eclipse.uml2.diagram.statemachine.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

public class UMLContributionItemProvider extends AbstractContributionItemProvider {

	/**
	 * actionId must not be null, because equals is called on it directly.
	 */
	@Override
	public IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {

		// Print preview uses the rendered preview action
		if (actionId.equals("printPreviewAction")) {

			return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
		}

		return super.createAction(actionId, partDescriptor);
	}

}
