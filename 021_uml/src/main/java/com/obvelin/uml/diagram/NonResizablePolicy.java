package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection policy for hosts that may be moved but not resized.
 * 
 * @see NonResizableEditPolicy
 */
public class NonResizablePolicy extends NonResizableEditPolicy {

}
