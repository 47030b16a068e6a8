/*
 * Empty abstract base over GEF's BendpointEditPolicy; subclasses must still supply the commands
 * for creating, moving and deleting bendpoints.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.BendpointEditPolicy;

abstract public class BendpointPolicyBase extends BendpointEditPolicy
{

}
