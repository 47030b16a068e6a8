package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.ComponentEditPolicy;

/**
 * A <code>AbstractComponentEditPolicy</code> is the common base of component
 * edit policies.
 * 
 */
public abstract class AbstractComponentEditPolicy extends ComponentEditPolicy {
}
