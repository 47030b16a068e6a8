/*
 * Opens the page's configuration dialog when the package configuration button is pressed; the page
 * then refills and stores the chosen configurations.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PackageConfigurationButtonListener extends SelectionAdapter {
    final MetaPackageConfigurationPage page;

    PackageConfigurationButtonListener(MetaPackageConfigurationPage page) {
        this.page = page;
    }

    public void widgetSelected(SelectionEvent e) {
        page.openConfigurationDialog();
    }
}
