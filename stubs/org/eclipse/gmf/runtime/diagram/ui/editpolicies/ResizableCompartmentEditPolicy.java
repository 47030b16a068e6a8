/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class ResizableCompartmentEditPolicy extends ResizableEditPolicy {
}
