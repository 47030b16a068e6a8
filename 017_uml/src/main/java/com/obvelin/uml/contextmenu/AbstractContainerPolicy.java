/*
 * Empty abstract base over GEF's container edit policy, adding no behaviour.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.gef.editpolicies.ContainerEditPolicy;

public abstract class AbstractContainerPolicy extends ContainerEditPolicy {

}
