/*
 * On each merge checkbox event, has the page run enforceLicense, then asks the wizard container to
 * re-evaluate its button states.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class MergeOptionListener implements Listener {
    final MetaPackageConfigurationPage page;

    MergeOptionListener(MetaPackageConfigurationPage page) {
        this.page = page;
    }

    public void handleEvent(Event event) {
        page.enforceLicense();
        page.getWizard().getContainer().updateButtons();
    }
}
