/*
 * Forwards an SWT widget selection to the profile tab's remove handler; the event is not
 * inspected, and the tab passed at construction is the only state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.AbstractProfileTab;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveProfileSelectionAdapter extends SelectionAdapter {
    final AbstractProfileTab tab;

    public RemoveProfileSelectionAdapter(AbstractProfileTab abstractProfileTab) {
        super();
        this.tab = abstractProfileTab;
    }

    /*
     * @see SelectionListener#widgetSelected
     */
    public void widgetSelected(SelectionEvent event) {
        tab.removeProfileHandle();
    }
}
