/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class ResizableShapeEditPolicy extends ResizableEditPolicy {
}
