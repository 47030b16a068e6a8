/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

import org.eclipse.gmf.runtime.common.ui.action.AbstractActionHandler;

public abstract class DiagramAction extends AbstractActionHandler {
}
