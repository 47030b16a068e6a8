/*
 * Offers a static hook for adding class-specific menu entries; its body adds nothing to the menu
 * manager.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.action.IMenuManager;

public class EClassMenuContributor {

    public static void contributeMenu(final EClass model,
            IMenuManager menuManager) {
    }
}
