package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.ContainerEditPolicy;

/**
 * An abstract container edit policy.
 */
public abstract class AbstractContainerEditPolicy extends ContainerEditPolicy {

}
