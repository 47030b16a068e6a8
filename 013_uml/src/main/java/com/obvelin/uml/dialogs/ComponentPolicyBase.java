/*
 * Abstract GEF component edit policy with no members of its own; concrete policies extend it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.ComponentEditPolicy;

public abstract class ComponentPolicyBase extends ComponentEditPolicy {
}
