/*
 * Abstract GEF root component edit policy type that adds no behaviour of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public abstract class BaseRootComponentEditPolicy extends RootComponentEditPolicy {
}
