/*
 * Wire layout contributor whose group actions appear only for unlocked models; onActionRun updates
 * the wire layout.
 */
package com.obvelin.uml.dialogs;

/**
 * 
 * Wire layout editor base.
 * 
 */
public class WireLayoutBase extends WireLayoutEditor {

    @Override
    protected boolean hasGroupActions() {
        return !getEditPartModel().isLocked();
    }

    @Override
    protected void onActionRun() {
        getWireModel().updateLayout();
    }
}
