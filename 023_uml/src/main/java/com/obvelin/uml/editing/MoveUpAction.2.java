/*
 * Swaps a node with its previous sibling, in the parent's children or in the top-level list when
 * it has no parent, then refreshes the viewer and marks the panel modified.
 */
package com.obvelin.uml.editing;

import java.util.List;

import org.eclipse.jface.action.Action;

public final class MoveUpAction extends Action {
    private final ModelTreeNode node;
    public final StereotypeSelectionPanel owner;

    public MoveUpAction(StereotypeSelectionPanel stereotypeselectionpanel, String s, ModelTreeNode modeltreenode)
    {
        super(s);
        owner = stereotypeselectionpanel;
        node = modeltreenode;
    }

    public void run() {
        List children;
        ModelTreeNode parent = node.getParent();
        if (parent == null) {
            children = StereotypeSelectionPanel.getItemsOf(owner);
        } else {
            children = parent.getChildren();
        }
        int pos = children.indexOf(node);
        // Covers both the first node (index 0) and a node that is not found (index -1); at index 2
        // it swaps indices 1 and 2.
        if (pos <= 0)
            return;
        children.set(pos, children.get(pos - 1));
        children.set(pos - 1, node);
        StereotypeSelectionPanel.getTreeViewer(owner).refresh();
        StereotypeSelectionPanel.setModified(owner, true);
    }

}
