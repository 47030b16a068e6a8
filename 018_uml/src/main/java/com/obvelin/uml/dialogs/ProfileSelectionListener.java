/*
 * Forwards every viewer selection change to the profile tab's selection handler without reading
 * the event; the tab given at construction is the only state it holds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.AbstractProfileTab;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class ProfileSelectionListener implements ISelectionChangedListener {
    final AbstractProfileTab tab;

    public ProfileSelectionListener(AbstractProfileTab abstractProfileTab) {
        super();
        this.tab = abstractProfileTab;
    }

    /*
     * @see ISelectionChangedListener#selectionChanged
     */
    public void selectionChanged(SelectionChangedEvent event) {
        tab.profileSelectionHandle();
    }
}
