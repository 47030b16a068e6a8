/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.BorderItemSelectionEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public class BorderItemSelectionEditPolicy extends NonResizableEditPolicyEx {
}
