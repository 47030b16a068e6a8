/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.actions.DeleteFromModelAction of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.actions;

public class DeleteFromModelAction extends DiagramAction {
}
