/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/**
 * A canonical policy of a diagram that also keeps its edges in step.
 */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy {
}
