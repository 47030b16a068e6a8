package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class CheckStateListener implements ICheckStateListener {
    final ImportGenModelPage page;

    CheckStateListener(ImportGenModelPage page) {
        this.page = page;
    }

    /**
     * The new check state is recorded before the widgets are refreshed from it, so the completion
     * check sees it.
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        page.updateSelection();
        page.refreshWidgets();
        page.setPageComplete(page.isPageComplete());
    }
}
