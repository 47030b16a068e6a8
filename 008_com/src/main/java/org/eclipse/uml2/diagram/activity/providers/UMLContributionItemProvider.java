/*
 * Supplies workbench actions for the activity diagram editor. The print preview action id gets a
 * rendered print preview backed by the enhanced print helper. Every other id goes to the base
 * contribution item provider unchanged.
 */
package org.eclipse.uml2.diagram.activity.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.RenderedPrintPreviewAction;
import org.eclipse.jface.action.IAction;

public class UMLContributionItemProvider extends AbstractContributionItemProvider {

	public UMLContributionItemProvider() {
		super();
	}

	@Override
	public IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
	    // Only this one id is answered here; all other ids, together with the part descriptor, are
	    // handed to the superclass.
	    if(actionId.equals("printPreviewAction")) //$NON-NLS-1$
	        return new RenderedPrintPreviewAction(new EnhancedPrintActionHelper());
	    else
	        return super.createAction(actionId, partDescriptor);
	}

}
