/*
 * Shows a sorted, text-filtered list of items in a checkbox table. setItems snapshots the items,
 * builds a ListItem of label text and image for each, takes over the images for disposal, and
 * sorts. refreshViewer then runs the current ItemFilter over the items and gives the viewer only
 * the matches. matchedIndices maps each visible row to its index in items, and getSelectedItems
 * reads through it, so it must stay in step with what the viewer shows.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class FilteredCheckList extends Composite {

	private Table table;
	private boolean showUnfiltered = true;
	private boolean ignoreCase;
	private String filterText = "";
	public ILabelProvider labelProvider;
	private ParallelArraySorter sortedItems;

	public Object[] items = new Object[0];

	public ListItem[] entries;

	/**
	 * Images gathered from the label provider by the last setItems; this list disposes them on the
	 * next setItems and on dispose.
	 */
	public Vector images = new Vector();

	/**
	 * Row-to-item map filled by applyFilter: entry r holds the index in items of visible row r,
	 * and only the first visibleCount entries are valid.
	 */
	public int[] matchedIndices;

	public int visibleCount;

	private ItemFilter filter = new PatternFilter(this);

	public Comparator comparator;
	public CheckboxTableViewer viewer;

	private static final int HINT_HEIGHT = 250;
	private static final int HINT_WIDTH = 300;

	public FilteredCheckList(Composite parent, int style,
			ILabelProvider labelProvider,
			IStructuredContentProvider contentProvider, boolean ignoreCase,
			boolean showUnfiltered) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		this.viewer = CheckboxTableViewer.newCheckList(this, SWT.BORDER);
		this.table = this.viewer.getTable();
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = HINT_HEIGHT;
		data.widthHint = HINT_WIDTH;
		this.viewer.getTable().setLayoutData(data);

		this.viewer.setLabelProvider(labelProvider);
		this.viewer.setContentProvider(contentProvider);
		this.labelProvider = labelProvider;
		this.ignoreCase = ignoreCase;

		this.sortedItems = new ParallelArraySorter(new Comparator() {
			// Captures the constructor's ignoreCase, so later setIgnoreCase calls change filtering
			// but not this sort order.
			private boolean ignore = ignoreCase;

			public int compare(Object o1, Object o2) {
				ListItem i1 = (ListItem) o1;
				ListItem i2 = (ListItem) o2;

				// When a comparator is set, it replaces the text comparison; ties on text then go
				// on to the image comparison.
				int result = FilteredCheckList.this.comparator == null ? this.ignore ? i1.text
						.compareToIgnoreCase(i2.text) : i1.text
						.compareTo(i2.text)
						: FilteredCheckList.this.comparator.compare(i1.text,
								i2.text);
				if (result != 0) {
					return result;
				}
				// On equal text, an entry with no image sorts before one with an image, and two
				// images sort by their position in images. Example: of two entries labeled A, the
				// one without an image comes first.
				if (i1.image == null) {
					return i2.image == null ? 0 : -1;
				}
				if (i2.image == null) {
					return +1;
				}
				return FilteredCheckList.this.images.indexOf(i1.image)
						- FilteredCheckList.this.images.indexOf(i2.image);
			}
		});
		this.showUnfiltered = showUnfiltered;
	}

	/**
	 * The caller's array is copied, and null means no items. The index array is resized before
	 * the refresh because applyFilter writes into matchedIndices.
	 */
	public void setItems(Object[] items) {
		if (items == null)
			this.items = new Object[0];
		else {
			this.items = new Object[items.length];
			System.arraycopy(items, 0, this.items, 0, items.length);
		}

		int numItems = this.items.length;

		this.entries = new ListItem[numItems];
		Set imageSet = new HashSet();
		for (int i = 0; i != numItems; ++i) {
			String text = this.labelProvider.getText(this.items[i]);
			Image image = this.labelProvider.getImage(this.items[i]);

			this.entries[i] = new ListItem(text, image);
			if (image != null)
				imageSet.add(image);
		}

		// The old images are disposed and the new ones stored before sorting, because the
		// comparator breaks ties by looking up each image's position in images.
		disposeImages();
		this.images.addAll(imageSet);

		this.sortedItems.sort(this.entries, this.items);
		this.matchedIndices = new int[numItems];

		refreshViewer();
	}

	@Override
	public void dispose() {
		disposeImages();
		super.dispose();
	}

	private void disposeImages() {
		Iterator iter = this.images.iterator();
		while (iter.hasNext()) {
			Image image = (Image) iter.next();
			image.dispose();
		}
		this.images.clear();
	}

	public boolean isEmpty() {
		return (this.items == null) || (this.items.length == 0);
	}

	public void setFilter(ItemFilter filter) {
		Assert.isNotNull(filter);
		this.filter = filter;
	}

	public void setComparator(Comparator comparator) {
		Assert.isNotNull(comparator);
		this.comparator = comparator;
	}

	public void addSelectionListener(SelectionListener listener) {
		this.table.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		this.table.removeSelectionListener(listener);
	}

	public int[] getSelectionIndices() {
		return this.table.getSelectionIndices();
	}

	public int getSelectionIndex() {
		return this.table.getSelectionIndex();
	}

	public Object[] getSelectedItems() {
		// Example: with matchedIndices {2, 5}, selecting table row 1 returns items[5].
		if ((this.table.isDisposed()) || (this.table.getSelectionCount() == 0)) {
			return new Object[0];
		}
		int[] indices = this.table.getSelectionIndices();
		Object[] selection = new Object[indices.length];
		for (int i = 0; i != indices.length; ++i)
			selection[i] = this.items[this.matchedIndices[indices[i]]];
		return selection;
	}

	public void setFilterText(String filterText) {
		this.filterText = (filterText == null ? "" : filterText);

		refreshViewer();
	}

	private List visibleItems = new ArrayList();

	private void refreshViewer() {
		this.visibleCount = applyFilter();

		// When every item matches, the full item array goes to the viewer; otherwise a reused list
		// receives the matches in item order.
		if (visibleCount != items.length) {
			visibleItems.clear();
			for (int i = 0; i < visibleCount; i++) {
				visibleItems.add(items[matchedIndices[i]]);
			}
			this.viewer.setInput(visibleItems);
		} else {
			this.viewer.setInput(Arrays.asList(items));
		}
	}

	public String getFilterText() {
		return this.filterText;
	}

	private int applyFilter() {
		// With empty filter text and showUnfiltered false, nothing is shown. With showUnfiltered
		// true, the empty pattern still goes through the filter, and for PatternFilter it matches
		// every label.
		if (((this.filterText == null) || (this.filterText.length() == 0))
				&& (!this.showUnfiltered)) {
			return 0;
		}
		// The trimmed text is set on the filter before any matching, since PatternFilter needs
		// setPattern to have run before matches.
		this.filter.setPattern(this.filterText.trim(), this.ignoreCase, false);

		int count = 0;
		for (int i = 0; i != this.items.length; ++i) {
			if (this.filter.matches(this.items[i])) {
				this.matchedIndices[(count++)] = i;
			}
		}
		return count;
	}

	public boolean getIgnoreCase() {
		return this.ignoreCase;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public boolean getShowUnfiltered() {
		return this.showUnfiltered;
	}

	public void setShowUnfiltered(boolean showUnfiltered) {
		this.showUnfiltered = showUnfiltered;
	}

	public ILabelProvider getLabelProvider() {
		return this.labelProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}
}
