/*
 * Forwards an SWT widget selection to the profile tab's add handler without looking at the event;
 * the tab given at construction is all the state it keeps.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.AbstractProfileTab;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class AddProfileSelectionAdapter extends SelectionAdapter {
    final AbstractProfileTab tab;

    public AddProfileSelectionAdapter(AbstractProfileTab abstractProfileTab) {
        super();
        this.tab = abstractProfileTab;
    }

    /*
     * @see SelectionListener#widgetSelected
     */
    public void widgetSelected(SelectionEvent event) {
        tab.addProfileHandle();
    }
}
