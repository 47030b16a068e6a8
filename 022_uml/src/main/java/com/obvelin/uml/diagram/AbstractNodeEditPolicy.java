package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;

/**
 * Abstract graphical node edit policy.
 */
public abstract class AbstractNodeEditPolicy extends GraphicalNodeEditPolicy {
}
