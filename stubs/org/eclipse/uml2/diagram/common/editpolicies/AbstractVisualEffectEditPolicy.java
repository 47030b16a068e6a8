/*
 * Stand-in for org.eclipse.uml2.diagram.common.editpolicies.AbstractVisualEffectEditPolicy of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.common.editpolicies;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public abstract class AbstractVisualEffectEditPolicy extends GraphicalEditPolicy {
}
