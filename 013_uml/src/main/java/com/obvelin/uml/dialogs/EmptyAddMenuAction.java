/*
 * Disabled placeholder that AddElementMenuContributor shows instead of an empty or read-only add
 * submenu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EmptyAddMenuAction extends Action{
    final AddElementMenuContributor menu;

    EmptyAddMenuAction(AddElementMenuContributor contributor,String name) {
        super(name);
        menu = contributor;
    }

}
