/*
 * Copies the selected dependency-tree items to the clipboard as tab-separated text: one line per
 * item with its three label columns, followed by its filtered children, indented one more tab at
 * each level. The constructor keeps only Item entries. It enables the action only when at least
 * one Item remains and the owner already has a tree viewer. The text itself is built later, when
 * the inherited copy step asks for it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.std.external.DependencyView.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class CopyItemsAction extends ClipboardCopyAction {
	private Object[] items;
	private final DependencyViewLabelProvider labelProvider;
	final DependencyContentProvider owner;

	public CopyItemsAction(DependencyContentProvider owner, Object[] items) {
		super(owner.clipboard);
		labelProvider = new DependencyViewLabelProvider();
		this.owner = owner;
		List validItems = new ArrayList(items.length);
		if (items != null && owner.treeViewer != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] instanceof Item) {
					validItems.add(items[i]);
				}
			}
			this.items = validItems.toArray();
			setEnabled(!validItems.isEmpty());
		} else {
			setEnabled(false);
		}
	}

	protected String getClipboardText() {
		// Nothing to copy gives null text; so does an action built without a viewer.
		if (items == null || items.length == 0)
			return null;
		StringBuffer workingBuffer = new StringBuffer(200);
		try {
			appendItems(items, "", workingBuffer);
		} catch (InterruptedException e) {
			workingBuffer.append(e.toString());
		}
		return workingBuffer.toString();
	}

	private void appendItems(Object[] data, String indent, StringBuffer workingBuffer) throws InterruptedException {
		for (int i = 0; i < data.length; i++) {
			// Each column is prefixed with the current indent, so a child at depth 1 reads
			// "\tA\t\tB\t\tC".
			workingBuffer.append(indent).append(labelProvider.getColumnText(data[i], 0)).append('\t');
			workingBuffer.append(indent).append(labelProvider.getColumnText(data[i], 1)).append('\t');
			workingBuffer.append(indent).append(labelProvider.getColumnText(data[i], 2));
			Object[] children = owner.treeViewer.getFilteredChildren(data[i]);
			// Offsets are listed only for a nature-level container that shows no children. For
			// example, access points at 10 and 42 append "\tOffset 10, 42".
			if (children.length == 0 && (((Item) data[i]).getType() == Item.NATURE_LEVEL_CONTAINER)) {
				Collection collection = owner.getAccessPoints((Item) data[i]);
				if ((collection != null) && (!collection.isEmpty())) {
					workingBuffer.append('\t').append("Offset ");
					for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
						IAccessPoint ap = (IAccessPoint) iterator.next();
						workingBuffer.append(ap.getOffset());
						if (iterator.hasNext()) {
							workingBuffer.append(", ");
						}
					}
				}
			}
			workingBuffer.append('\n');
			if (((Item) data[i]).getType() == Item.TOP_LEVEL_CONTAINER) {
				// wait until the access points of this container are loaded
				owner.treeUpdater.join();
			}
			// Recursing into an empty children array appends nothing, which ends each branch.
			appendItems(children, indent + '\t', workingBuffer);
		}
	}
}
