/*
 * Finds the database console view on the active page, bringing it to the top if it is already open
 * or creating it if not. It stores the view in the first slot of a caller-owned array so the
 * caller can read it after the run. With no active window or page, the slot is left untouched.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class OpenConsoleRunnable implements Runnable {
    private final IViewPart[] views;

    public OpenConsoleRunnable(IViewPart[] iViewPartArr) {
        this.views = iViewPartArr;
    }

    public void run() {
        IWorkbenchWindow activeWorkbenchWindow = DatabasePlugin.getActiveWorkbenchWindow();
        if (activeWorkbenchWindow != null) {
            IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
            if (activePage != null) {
                this.views[0] = activePage.findView("com.obvelin.database.external.DatabaseConsoleView");
                if (this.views[0] == null) {
                    try {
                        // VIEW_CREATE creates the view without necessarily making it visible. If
                        // creation fails, the slot stays null and the error is only logged.
                        this.views[0] = activePage.showView("com.obvelin.database.external.DatabaseConsoleView", null, IWorkbenchPage.VIEW_CREATE);
                    } catch (PartInitException e) {
                        DatabasePlugin.log(e);
                    }
                    return;
                }
                activePage.bringToTop(this.views[0]);
            }
        }
    }
}
