/*
 * Context-menu action that swaps a node with its next sibling, then refreshes the viewer and flags
 * the panel modified. The sibling list is the parent's children, or the panel's top-level list
 * when the node has no parent.
 */
package com.obvelin.uml.editing;

import java.util.List;

import org.eclipse.jface.action.Action;

public final class MoveDownAction extends Action {
    private final ModelTreeNode node;
    public final StereotypeSelectionPanel owner;

    public MoveDownAction(StereotypeSelectionPanel stereotypeselectionpanel, String s, ModelTreeNode modeltreenode)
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
        // Returns for the last node and for a node not in the list; for example, at index 1 of 3
        // it swaps indices 1 and 2.
        if (pos == children.size() - 1 || pos <= -1)
            return;
        children.set(pos, children.get(pos + 1));
        children.set(pos + 1, node);
        StereotypeSelectionPanel.getTreeViewer(owner).refresh();
        StereotypeSelectionPanel.setModified(owner, true);
    }

}
