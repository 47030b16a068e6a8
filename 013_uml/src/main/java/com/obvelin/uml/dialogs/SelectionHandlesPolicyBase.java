/*
 * Abstract selection-handles edit policy that adds nothing to its library base.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;

public abstract class SelectionHandlesPolicyBase extends SelectionHandlesEditPolicy {

}
