/*
 * Shows the computing message in the cycle explorer view's helper text while a run is active, and
 * sets that text to empty when the run stops.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;

public class ComputingStatusListener implements RunStateListener {
    final CycleExplorerView view;

    public ComputingStatusListener(CycleExplorerView view) {
        this.view = view;
    }

    public void started() {
        view.helper.setText(CycleMessages.MessageBox_COMPUTING_REVERSE);
    }

    public void stopped() {
        view.helper.setText("");
    }
}
