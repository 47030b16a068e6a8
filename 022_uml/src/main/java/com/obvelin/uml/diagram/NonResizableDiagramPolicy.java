package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection edit policy that does not allow the host figure to be resized.
 */
public class NonResizableDiagramPolicy extends NonResizableEditPolicy {
}
