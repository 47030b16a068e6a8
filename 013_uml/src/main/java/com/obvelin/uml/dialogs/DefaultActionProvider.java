/*
 * WireLayoutItem subclass whose action factory returns null, so it supplies no action.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

public class DefaultActionProvider extends WireLayoutItem {
    
    @Override
    protected Action createAction() {
        return null;
    }
    
}
