/*
 * Abstract GEF selection-handles edit policy that declares no members of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;

public abstract class SelectionHandlesPolicy extends SelectionHandlesEditPolicy {
}
