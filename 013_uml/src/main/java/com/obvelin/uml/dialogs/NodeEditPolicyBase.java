/*
 * Abstract GEF graphical node edit policy that adds no members.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

public abstract class NodeEditPolicyBase extends GraphicalNodeEditPolicy {
}
