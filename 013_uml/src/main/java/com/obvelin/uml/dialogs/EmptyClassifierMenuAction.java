/*
 * Disabled placeholder that ClassifierMenuContributor shows instead of an empty or read-only
 * classifier submenu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;

class EmptyClassifierMenuAction extends Action {
    final ClassifierMenuContributor menu;

    EmptyClassifierMenuAction(ClassifierMenuContributor contributor,String name) {
        super(name);
        menu = contributor;
    }

}
