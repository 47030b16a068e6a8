package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.BendpointEditPolicy;

/**
 * The Diagram Base BendpointEditPolicy
 * 
 * <code>BendpointEditPolicyBase</code>
 */
public abstract class BendpointEditPolicyBase extends BendpointEditPolicy {

}
