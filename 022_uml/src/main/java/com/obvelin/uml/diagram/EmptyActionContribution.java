/*
 * A DiagramDialogAction tagged as ModelMarker; callers of createRefreshAction must handle its null
 * result.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;

/**
 * Contributes no refresh action.
 */
public class EmptyActionContribution extends DiagramDialogAction implements
        ModelMarker {
    @Override
    public Action createRefreshAction() {
        return null;
    }
}
