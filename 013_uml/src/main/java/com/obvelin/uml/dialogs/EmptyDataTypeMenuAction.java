/*
 * Disabled placeholder that DataTypeMenuContributor shows instead of an empty or read-only element
 * submenu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EmptyDataTypeMenuAction extends Action{
    final DataTypeMenuContributor menu;

    EmptyDataTypeMenuAction(DataTypeMenuContributor contributor, String name) {
        super(name);
        menu = contributor;
    }

}
