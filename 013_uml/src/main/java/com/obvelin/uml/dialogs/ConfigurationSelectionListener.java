/*
 * Passes each combo selection event to the page's selectConfiguration, which maps the chosen label
 * back to a stored configuration.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationSelectionListener extends SelectionAdapter {
    final MetaPackageConfigurationPage page;

    ConfigurationSelectionListener(MetaPackageConfigurationPage page) {
        this.page = page;
    }

    public void widgetSelected(SelectionEvent e) {
        page.selectConfiguration();
    }
}
