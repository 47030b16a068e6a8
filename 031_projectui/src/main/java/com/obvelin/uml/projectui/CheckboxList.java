/*
 * Shows a filterable list of elements in a JFace checkbox table inside a zero-margin composite.
 * setItems copies the elements and builds a label and image record for each one. It keeps the
 * distinct images so they can be disposed later, resizes the index arrays and refreshes the
 * viewer. Each refresh runs applyFilter, which asks the ElementFilter about every item and records
 * the matching positions. The viewer input then becomes either the matching items or the whole
 * array. getSelectedElements maps selected table rows back through the index arrays to the
 * original items.
 */
package com.obvelin.uml.projectui;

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

public class CheckboxList extends Composite {

	private Table table;
	ILabelProvider labelProvider;

	private boolean showAllWhenEmpty = true;

	private boolean ignoreCase;

	private String filterText = "";
	private ItemStore itemStore;
	/**
	 * Starts empty, so applyFilter's loop does nothing and never touches the index arrays before
	 * setItems allocates them; setFilterText can therefore run first.
	 */
	Object[] items = new Object[0];
	LabelImageItem[] itemInfos;
	/**
	 * Images from the label provider are held here and disposed by this list, on the next setItems
	 * and on dispose.
	 */
	Vector images = new Vector();
	/**
	 * viewIndices maps a visible row to a slot in filteredIndices, which maps that slot to an
	 * index into items; for items a, b, c where only a and c match, filteredIndices is 0, 2,
	 * viewIndices is 0, 1 and filteredCount is 2.
	 */
	int[] viewIndices;
	int[] filteredIndices;
	int filteredCount;
	/**
	 * The default filter matches on the text the label provider gives each element.
	 */
	private ElementFilter filter = new StringMatcherFilter(this);
	Comparator comparator;
	CheckboxTableViewer viewer;
	private static final int HEIGHT_HINT = 250;
	private static final int WIDTH_HINT = 300;

	public CheckboxList(Composite parent, int style,
			final ILabelProvider labelProvider,
			IStructuredContentProvider cp, boolean ignoreCase,
			boolean showAllWhenEmpty) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);
		viewer = CheckboxTableViewer.newCheckList(this, SWT.BORDER);
		table = viewer.getTable();
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = HEIGHT_HINT;
		gd.widthHint = WIDTH_HINT;
		viewer.getTable().setLayoutData(gd);
		viewer.setLabelProvider(labelProvider);
		viewer.setContentProvider(cp);
		
		this.labelProvider = labelProvider;
		this.ignoreCase = ignoreCase;
		itemStore = new ItemStore(new FilterCallback(this, ignoreCase));
		this.showAllWhenEmpty = showAllWhenEmpty;
	}

	public void setItems(Object[] items) {
		if (items == null) {
			this.items = new Object[0];
		} else {
			this.items = new Object[items.length];
			System.arraycopy(items, 0, this.items, 0, items.length);
		}
		int length = this.items.length;
		itemInfos = new LabelImageItem[length];
		// A set keeps an image shared by several items only once.
		Set images = new HashSet();

		for (int i = 0; i != length; i++) {
			String jl = labelProvider.getText(this.items[i]);
			Image ji = labelProvider.getImage(this.items[i]);
			itemInfos[i] = new LabelImageItem(jl, ji);
			images.add(ji);
		}
		// The previous items' images are disposed before the new set is stored.
		clearImages();
		this.images.addAll(images);
		itemStore.setItems(itemInfos, this.items);
		// Both arrays are sized to the full item count because at most every item can match.
		filteredIndices = new int[length];
		viewIndices = new int[length];
		refreshViewer();
	}

	public void dispose() {
		clearImages();
		super.dispose();
	}

	private void clearImages() {
		for (Iterator iter = images.iterator(); iter.hasNext();) {
			Image image = (Image) iter.next();
			if (image != null) {
				image.dispose();
			}
		}
		images.clear();
	}

	public boolean isEmpty() {
		if (items == null || items.length == 0) {
			return true;
		}
		return false;
	}

	public void setFilter(ElementFilter filter) {
		Assert.isNotNull(filter);
		this.filter = filter;
	}

	public void setComparator(Comparator comparator) {
		Assert.isNotNull(comparator);
		this.comparator = comparator;
	}

	public void addSelectionListener(SelectionListener listener) {
		table.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		table.removeSelectionListener(listener);
	}

	public int[] getSelectionIndices() {
		return table.getSelectionIndices();
	}

	public int getSelectionIndex() {
		return table.getSelectionIndex();
	}

	public Object[] getSelectedElements() {
		// Returns an empty array when the table is disposed or has no selection.
		if (table.isDisposed() || table.getSelectionCount() == 0) {
			return new Object[0];
		}
		int[] selectionIndices = table.getSelectionIndices();
		Object[] result = new Object[selectionIndices.length];
		for (int i = 0; i != selectionIndices.length; i++) {
			// Row to slot, slot to item index, item index to element.
			result[i] = items[filteredIndices[viewIndices[selectionIndices[i]]]];
		}
		return result;
	}

	public void setFilterText(String text) {
		filterText = (text == null) ? "" : text;
		refreshViewer();
	}
	
	private List visibleItems = new ArrayList();
	private void refreshViewer() {
		filteredCount = applyFilter();
		// With no items the viewer input is left unchanged, though filteredCount is still updated.
		if (items.length == 0){
			return;
		}
		// When every item matches, the full array is shown; otherwise the matching items are
		// copied into the reused list in their original order.
		if (filteredCount != items.length) {
			visibleItems.clear();
			for(int i=0;i<filteredCount;i++){
				visibleItems.add(items[filteredIndices[i]]);
			}
			viewer.setInput(visibleItems);
		} else {
			viewer.setInput(Arrays.asList(items));
		}

	}

	public String getFilterText() {
		return filterText;
	}

	private int applyFilter() {
		// With empty text and showAllWhenEmpty false, nothing is filtered and 0 is returned, so
		// the viewer gets an empty input.
		if ((filterText != null && filterText.length() != 0)
				|| showAllWhenEmpty) {
			filter.setPattern(filterText.trim(), ignoreCase, false);

			int index = 0;
			for (int i = 0; i != items.length; i++) {
				if (filter.matches(items[i])) {
					// Slots are filled in order, so viewIndices is the identity over the first
					// index entries.
					viewIndices[index] = index;
					filteredIndices[index++] = i;
				}
			}
			return index;
		}

		return 0;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	/**
	 * Stored only; it takes effect on the next applyFilter.
	 */
	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public boolean isShowAllWhenEmpty() {
		return showAllWhenEmpty;
	}

	public void setShowAllWhenEmpty(boolean showAllWhenEmpty) {
		this.showAllWhenEmpty = showAllWhenEmpty;
	}

	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}
}
