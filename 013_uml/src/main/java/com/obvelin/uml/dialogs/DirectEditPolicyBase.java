/*
 * Abstract GEF direct edit policy with no members of its own; concrete policies extend it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.DirectEditPolicy;

public abstract class DirectEditPolicyBase extends DirectEditPolicy {

}
