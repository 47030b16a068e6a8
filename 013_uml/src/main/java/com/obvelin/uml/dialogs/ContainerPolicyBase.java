/*
 * Abstract GEF container edit policy with no members of its own; concrete policies extend it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.ContainerEditPolicy;

public abstract class ContainerPolicyBase extends ContainerEditPolicy {

}
