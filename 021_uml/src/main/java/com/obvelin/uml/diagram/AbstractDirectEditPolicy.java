/*
 * Abstract GEF direct-edit policy base that adds nothing to DirectEditPolicy.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.DirectEditPolicy;

public abstract class AbstractDirectEditPolicy extends DirectEditPolicy {
}
