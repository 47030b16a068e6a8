package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * Common base for graphical edit policies.
 */
public abstract class BaseEditPolicy extends GraphicalEditPolicy {

}
