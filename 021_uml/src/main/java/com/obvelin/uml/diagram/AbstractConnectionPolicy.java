/*
 * Abstract GEF graphical node edit policy that adds no members of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

public abstract class AbstractConnectionPolicy extends GraphicalNodeEditPolicy {

}
