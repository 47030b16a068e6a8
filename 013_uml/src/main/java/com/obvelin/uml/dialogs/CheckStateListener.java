package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckStateListener implements ICheckStateListener {
    final ImportGenModelPage page;

    CheckStateListener(ImportGenModelPage page) {
        this.page = page;
    }

    /**
     * Widgets and selection are updated first so the completion check sees the new check state.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        page.refreshWidgets();
        page.updateSelection();
        page.setPageComplete(page.isPageComplete());
    }
}
