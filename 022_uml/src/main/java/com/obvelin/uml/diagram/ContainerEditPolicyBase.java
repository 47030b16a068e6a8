/*
 * Abstract GEF container edit policy that declares nothing of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.ContainerEditPolicy;

public abstract class ContainerEditPolicyBase extends ContainerEditPolicy {
}
