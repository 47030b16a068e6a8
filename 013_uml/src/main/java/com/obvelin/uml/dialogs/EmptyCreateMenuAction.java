/*
 * Disabled placeholder that CreateElementMenuContributor shows instead of an empty or read-only
 * create submenu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EmptyCreateMenuAction extends Action{
    final CreateElementMenuContributor menu;

    EmptyCreateMenuAction(CreateElementMenuContributor contributor, String name) {
        super(name);
        menu = contributor;
    }

}
