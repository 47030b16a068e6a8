/*
 * Abstract GEF ComponentEditPolicy base class that adds no members of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.ComponentEditPolicy;

public abstract class ComponentPolicyBase extends
		ComponentEditPolicy {
}
