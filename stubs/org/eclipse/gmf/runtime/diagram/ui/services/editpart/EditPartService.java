/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService of the GMF runtime, which no registry serves:
 * only the members the diagram editor stand-in calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.common.core.service.Providers;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the edit parts of notation views through the edit part providers of the
 * <code>org.eclipse.gmf.runtime.diagram.ui.editpartProviders</code> extensions: the first provider that
 * provides for the view creates its part. As the factory of a diagram viewer, it creates the parts of the
 * diagram and of its children.
 */
public class EditPartService implements EditPartFactory {

	private static final EditPartService INSTANCE = new EditPartService();

	private final Providers providers = new Providers("org.eclipse.gmf.runtime.diagram.ui.editpartProviders"); //$NON-NLS-1$

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	public EditPart createEditPart(EditPart context, Object model) {
		return model instanceof View ? (EditPart) providers.execute(new CreateGraphicEditPartOperation((View) model))
				: null;
	}
}
