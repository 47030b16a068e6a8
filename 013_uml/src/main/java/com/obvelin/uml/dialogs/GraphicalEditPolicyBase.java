/*
 * Abstract GEF graphical edit policy with no members of its own.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

public abstract class GraphicalEditPolicyBase extends GraphicalEditPolicy {

}
