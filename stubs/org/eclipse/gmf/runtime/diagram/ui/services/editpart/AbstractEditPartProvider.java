/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the edit parts of the views it provides for.
 */
public abstract class AbstractEditPartProvider extends AbstractProvider {

	public abstract IGraphicalEditPart createGraphicEditPart(View view);
}
