/*
 * Workspace resource-change listener that forwards every event, of any type, straight to the
 * explorer action group's handler; registering this object is what connects the group to workspace
 * changes.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.view.DatabaseExplorerResourceMainActionGroup;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

public class ResourceChangeHandler implements IResourceChangeListener {
    final DatabaseExplorerResourceMainActionGroup group;

    public ResourceChangeHandler(DatabaseExplorerResourceMainActionGroup databaseExplorerResourceMainActionGroup) {
        this.group = databaseExplorerResourceMainActionGroup;
    }

    public void resourceChanged(IResourceChangeEvent iResourceChangeEvent) {
        this.group.handleResourceChange(iResourceChangeEvent);
    }
}
