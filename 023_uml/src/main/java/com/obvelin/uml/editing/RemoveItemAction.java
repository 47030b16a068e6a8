/*
 * Context-menu action that deletes a node from its parent's children, or from the panel's
 * top-level list when it has no parent. It then removes the node's tree item and marks the panel
 * modified.
 */
package com.obvelin.uml.editing;

import java.util.List;

import org.eclipse.jface.action.Action;

public final class RemoveItemAction extends Action {
    private final ModelTreeNode node;
    public final StereotypeSelectionPanel owner;

    public RemoveItemAction(StereotypeSelectionPanel stereotypeselectionpanel, String s, ModelTreeNode modeltreenode)
    {
        super(s);
        owner = stereotypeselectionpanel;
        node = modeltreenode;
    }

    public void run() {
        ModelTreeNode parent = node.getParent();
        if (parent == null) {
            StereotypeSelectionPanel.getItemsOf(owner).remove(node);
        } else {
            List children = parent.getChildren();
            children.remove(node);
        }
        // Removes only this element's item from the viewer instead of refreshing the whole tree.
        StereotypeSelectionPanel.getTreeViewer(owner).remove(node);
        StereotypeSelectionPanel.setModified(owner, true);
    }

}
