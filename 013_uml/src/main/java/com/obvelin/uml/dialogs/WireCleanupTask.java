package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

/**
 * When run, a router that has been put back into a container keeps both wire references untouched.
 */
class WireCleanupTask implements Runnable {
    final WireConnectionRouter wire;

    WireCleanupTask(WireConnectionRouter wire) {
        this.wire = wire;
    }

    public void run() {
        // Clears both wire references once the router is no longer contained
        if (wire.eContainer() == null) {
            wire.setTargetWire((WireEditModel) null);
            wire.setSourceWire((WireEditModel) null);
        }
    }
}
