/*
 * Declares an abstract base for direct-edit policies that adds nothing to GEF's DirectEditPolicy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.DirectEditPolicy;

public abstract class AbstractDirectEditPolicy extends DirectEditPolicy {
}
