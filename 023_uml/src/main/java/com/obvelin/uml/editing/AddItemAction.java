/*
 * Context-menu action that adds a prepared catalog item to the panel's top-level list and shows it
 * checked. It also maps the item to its source entry, so that copy menus can list that entry's
 * children.
 */
package com.obvelin.uml.editing;

import org.eclipse.jface.action.Action;

public final class AddItemAction extends Action {
    private final CatalogItem item;
    private final CatalogItem catalogItem;
    public final StereotypeSelectionPanel owner;

    public AddItemAction(StereotypeSelectionPanel stereotypeselectionpanel, String s, CatalogItem catalogitem, CatalogItem catalogitem1)
    {
        super(s);
        owner = stereotypeselectionpanel;
        item = catalogitem;
        catalogItem = catalogitem1;

    }

    public void run() {
        StereotypeSelectionPanel.getItemsOf(owner).add(item);
        // Refreshing first gives the viewer a tree item for the new element, so the viewer's
        // setChecked below has something to check.
        StereotypeSelectionPanel.getTreeViewer(owner).refresh();
        item.setChecked(true);
        StereotypeSelectionPanel.getTreeViewer(owner).setChecked(item, true);
        StereotypeSelectionPanel.getTreeViewer(owner).setExpandedState(StereotypeSelectionPanel.getRootInput(owner), true);
        StereotypeSelectionPanel.getCopies(owner).put(item, catalogItem);
        StereotypeSelectionPanel.setModified(owner, true);
    }
}
