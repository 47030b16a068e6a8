/*
 * Keeps a new-action group's shortcut actions in step with extension removal. When an extension is
 * removed, every tracked object that is a new-wizard shortcut action is removed from the group's
 * shortcut map by value. Added extensions are ignored.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseNewActionGroup;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;
import org.eclipse.ui.internal.actions.NewWizardShortcutAction;

public class NewWizardExtensionHandler implements IExtensionChangeHandler {
    final DatabaseNewActionGroup group;

    public NewWizardExtensionHandler(DatabaseNewActionGroup databaseNewActionGroup) {
        this.group = databaseNewActionGroup;
    }

    public void addExtension(IExtensionTracker iExtensionTracker, IExtension iExtension) {
    }

    public void removeExtension(IExtension iExtension, Object[] objArr) {
        for (int i = 0; i < objArr.length; i++) {
            if ((objArr[i] instanceof NewWizardShortcutAction))
                DatabaseNewActionGroup.getShortcutActions(this.group).values().remove(objArr[i]);
        }
    }
}
