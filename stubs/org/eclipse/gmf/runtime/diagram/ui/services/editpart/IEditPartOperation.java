/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.services.editpart.IEditPartOperation of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Asks an edit part provider about the edit part of a view.
 */
public interface IEditPartOperation extends IOperation {

	View getView();
}
