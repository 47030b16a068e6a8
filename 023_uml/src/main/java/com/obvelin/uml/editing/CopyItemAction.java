/*
 * Context-menu action that appends a prepared child copy under a tree node, expands that node, and
 * checks the copy in both model and viewer. It maps the copy to its source, so the copy's own
 * children can later be copied.
 */
package com.obvelin.uml.editing;

import org.eclipse.jface.action.Action;

public final class CopyItemAction extends Action {
    private final ModelTreeNode node;
    private final ModelTreeNode copy;
    private final ModelTreeNode original;
    public final StereotypeSelectionPanel owner;

    public CopyItemAction(StereotypeSelectionPanel stereotypeselectionpanel, String s, ModelTreeNode modeltreenode, ModelTreeNode modeltreenode1, ModelTreeNode modeltreenode2)
    {
        super(s);
        owner = stereotypeselectionpanel;
        node = modeltreenode;
        copy = modeltreenode1;
        original = modeltreenode2;

    }

    public void run() {
        node.getChildren().add(copy);
        StereotypeSelectionPanel.getTreeViewer(owner).refresh();
        // Expanding the parent makes the new child's tree item exist before the viewer checks it.
        StereotypeSelectionPanel.getTreeViewer(owner).setExpandedState(node, true);
        copy.setChecked(true);
        StereotypeSelectionPanel.getTreeViewer(owner).setChecked(copy, true);
        StereotypeSelectionPanel.getCopies(owner).put(copy, original);
        StereotypeSelectionPanel.setModified(owner, true);
    }
}
