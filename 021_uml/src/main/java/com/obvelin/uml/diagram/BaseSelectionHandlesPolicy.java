/*
 * Abstract base for GEF selection-handle edit policies that adds only a no-argument constructor.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;

public abstract class BaseSelectionHandlesPolicy extends SelectionHandlesEditPolicy {

    /**
     * Default constructor.
     */
    public BaseSelectionHandlesPolicy() {
        super();
    }
}
