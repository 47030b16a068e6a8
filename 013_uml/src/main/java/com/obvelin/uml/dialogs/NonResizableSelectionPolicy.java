package com.obvelin.uml.dialogs;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Shows selection feedback for an element that is not resized.
 */
public class NonResizableSelectionPolicy extends NonResizableEditPolicy {

}
