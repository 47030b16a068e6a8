/*
 * Abstract root component edit policy that adds nothing to its library base.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public abstract class RootPolicyBase extends RootComponentEditPolicy {

}
