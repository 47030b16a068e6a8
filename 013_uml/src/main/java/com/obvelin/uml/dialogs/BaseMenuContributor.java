/*
 * Default contributor whose fillMenu adds nothing, so subclasses override it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuManager;

public class BaseMenuContributor extends ClassifierEditPart implements ContextMenuContributor {
    public void fillMenu(IMenuManager manager) {
    }

}
