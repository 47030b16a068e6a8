package com.obvelin.uml.diagram;

import org.eclipse.jface.action.IMenuManager;

/**
 * An interface that provides a means of adding menu items for an element.
 */
public interface MenuContributor 
        extends ElementEditPolicy
{
    /**
     * Provides a method for adding specific menu entries.
     * @param manager the menu manager to add items to
     */
    void contributeMenu(IMenuManager manager);
}
