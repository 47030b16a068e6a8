/*
 * Exports the selected dependency view items, and everything below them, as tab-separated text.
 * Only DependencyView.Item elements are kept, and the exporter is disabled when there is no input,
 * no viewer or no item. Children come from the viewer's filtered children, and top-level
 * containers wait for the background fetcher before their children are written.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.std.external.DependencyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DependencyTextExporter
		extends AbstractTreeExporter {

	private Object[] items;

	private final DependencyLabelProvider labelProvider = new DependencyLabelProvider();

	public final DependencyContentProvider owner;

	public DependencyTextExporter(DependencyContentProvider owner, Object[] elements) {
		super(DependencyContentProvider.getView(owner));
		this.owner = owner;
		List list = new ArrayList(elements == null ? 0 : elements.length);
		// Null input or a missing viewer leaves the items array null, which makes getText return
		// null.
		if (elements == null || DependencyContentProvider.getViewer(owner) == null) {
			setEnabled(false);
			return;
		}
		for (int x = 0; x < elements.length; x++) {
			if (elements[x] instanceof DependencyView.Item) {
				list.add(elements[x]);
			}
		}
		items = list.toArray();
		setEnabled(!list.isEmpty());
	}

	public String getText() {
		// Returns null when there are no items. An interruption while waiting for the fetcher is
		// appended as text instead of being thrown.
		if (items == null || items.length == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer(200);
		try {
			appendItems(items, "", sb); //$NON-NLS-1$
		} catch (InterruptedException e) {
			sb.append(e.toString());
		}
		return sb.toString();
	}

	private void appendItems(Object[] elements, String indent, StringBuffer sb)
			throws InterruptedException {
		// Each column is prefixed with the current indent, so at depth one a row reads
		// "\tA\t\tB\t\tC". Children are written one tab deeper, and every child must also be a
		// DependencyView.Item.
		for (int x = 0; x < elements.length; x++) {
			sb.append(indent).append(
					labelProvider.getColumnText(elements[x], 0));
			sb.append('\t');
			sb.append(indent).append(
					labelProvider.getColumnText(elements[x], 1));
			sb.append('\t');
			sb.append(indent).append(
					labelProvider.getColumnText(elements[x], 2));

			Object[] children = DependencyContentProvider.getViewer(owner).getFilteredChildren(
					elements[x]);

			// Only a nature-level container with no children lists its access point offsets, for
			// example "Offset 3, 17".
			if (children.length == 0
					&& ((DependencyView.Item) elements[x]).getType() == DependencyView.Item.NATURE_LEVEL_CONTAINER) {
				Collection offsets = DependencyContentProvider.getAccessPoints(owner, ((DependencyView.Item) elements[x]));
				if (offsets != null && !offsets.isEmpty()) {
					sb.append('\t').append("Offset "); //$NON-NLS-1$
					for (Iterator it = offsets.iterator(); it.hasNext();) {
						IAccessPoint ap = (IAccessPoint) it.next();
						int offset = ap.getOffset();
						sb.append(offset);
						if (it.hasNext()) {
							sb.append(", "); //$NON-NLS-1$
						}
					}
				}
			}
			sb.append('\n');
			if (((DependencyView.Item) elements[x]).getType() == DependencyView.Item.TOP_LEVEL_CONTAINER) {
				// Waits for the fetcher to finish before descending into a top-level container's
				// children.
				DependencyContentProvider.getFetcher(owner).join();
			}
			appendItems(children, indent + '\t', sb);
		}
	}

}
