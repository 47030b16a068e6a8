/*
 * Shows a checkbox table of arbitrary items whose rows can be narrowed by filter text. setItems
 * copies the items, builds one ItemEntry per item from the label provider, collects their images
 * and sorts. refreshItems then runs applyFilter, which records the indices of matching items in
 * filteredIndices, and hands those items to the viewer as its input. getSelectedItems maps table
 * rows back to items through displayOrder and filteredIndices, which setItems allocates.
 */
package com.obvelin.uml.ui;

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
import org.eclipse.ui.internal.misc.StringMatcher;

public class FilterableCheckList extends Composite
{
	private Table table;
	public ILabelProvider labelProvider;
	private boolean showAllWhenEmpty = true;
	private boolean caseSensitive;
	private String filterText = ""; //$NON-NLS-1$
	private KeyValueSorter sorter;
	public Object[] items = new Object[0];
	public ItemEntry[] entries;
	/**
	 * Distinct images from the last setItems call, including null for items without one; they are
	 * disposed on each setItems and on dispose, and the sort comparator uses their positions to
	 * break ties.
	 */
	public Vector images = new Vector();
	/**
	 * Maps a table row to a slot in filteredIndices; applyFilter fills it as the identity, so row
	 * k reads slot k.
	 */
	public int[] displayOrder;
	/**
	 * Slots 0 to filteredCount-1 hold the positions in items of the matching items, in items
	 * order.
	 */
	public int[] filteredIndices;
	public int filteredCount;
	private ItemFilter filter = new StringItemFilter();
	public Comparator comparator;
	public CheckboxTableViewer viewer;

	private static final int HEIGHT_HINT = 250;
	private static final int WIDTH_HINT = 300;

	public FilterableCheckList(Composite parent, int style,
			ILabelProvider labelProvider, IStructuredContentProvider contentProvider,
			boolean caseSensitive, boolean showAllIfEmpty)
	{
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		this.viewer = CheckboxTableViewer.newCheckList(this, SWT.BORDER);
		table = this.viewer.getTable();
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = HEIGHT_HINT;
		data.widthHint = WIDTH_HINT;
		viewer.getTable().setLayoutData(data);

		this.viewer.setLabelProvider(labelProvider);
		this.viewer.setContentProvider(contentProvider);
		this.labelProvider = labelProvider;
		this.caseSensitive = caseSensitive;
		sorter = new KeyValueSorter(new Comparator()
		{
			// Copied once from the constructor argument, so later setCaseSensitive calls leave the
			// sort unchanged.
			private boolean ignoreCase = caseSensitive;

			public int compare(Object o1, Object o2)
			{
				ItemEntry a = (ItemEntry) o1;
				ItemEntry b = (ItemEntry) o2;

				int result;
				// Without a custom comparator the labels are compared with String methods;
				// setComparator only affects the order of items set after it is called.
				if (comparator == null)
				{
					result = ignoreCase ? a.label.compareToIgnoreCase(b.label) : a.label.compareTo(b.label);
				}
				else
				{
					result = comparator.compare(a.label, b.label);
				}
				if (result != 0)
				{
					return result;
				}

				// Equal labels fall back to the images: an entry without an image sorts first,
				// otherwise the image earlier in the images vector comes first.
				if (a.icon == null)
				{
					return b.icon == null ? 0 : -1;
				}
				if (b.icon == null)
				{
					return 1;
				}

				return images.indexOf(a.icon) - images.indexOf(b.icon);
			}
		});
		showAllWhenEmpty = showAllIfEmpty;
	}

	public void setItems(Object[] items)
	{
		if (items == null)
		{
			this.items = new Object[0];
		}
		else
		{
			this.items = new Object[items.length];
			System.arraycopy(items, 0, this.items, 0, items.length);
		}
		int size = this.items.length;
		entries = new ItemEntry[size];
		Set imageSet = new HashSet();
		for (int i = 0; i != size; ++i)
		{
			// The label provider is asked once per item here; StringItemFilter asks it again for
			// every match.
			final String text = labelProvider.getText(this.items[i]);
			final Image image = labelProvider.getImage(this.items[i]);
			entries[i] = new ItemEntry(text, image);
			imageSet.add(image);
		}
		// Old images are released before the new set is stored, so the vector holds the images of
		// the current items.
		disposeImages();
		// images must be filled before sorting because the comparator looks up icon positions in
		// it.
		images.addAll(imageSet);
		// The comparator above casts its arguments to ItemEntry, so the entries serve as the sort
		// keys for the items.
		sorter.sort(entries, this.items);
		filteredIndices = new int[size];
		displayOrder = new int[size];
		refreshItems();
	}

	public void dispose()
	{
		disposeImages();
		super.dispose();
	}

	private void disposeImages()
	{
		for (Iterator iter = images.iterator(); iter.hasNext();)
		{
			Image element = (Image) iter.next();
			// items without an image contribute a null entry
			if (element != null)
			{
				element.dispose();
			}
		}
		images.clear();
	}

	public boolean isEmpty()
	{
		return items == null ? true : items.length == 0;
	}

	public void setFilter(ItemFilter filter)
	{
		Assert.isNotNull(filter);
		this.filter = filter;
	}

	public void setComparator(Comparator comparator)
	{
		Assert.isNotNull(comparator);
		this.comparator = comparator;
	}

	public void addSelectionListener(SelectionListener listener)
	{
		table.addSelectionListener(listener);
	}

	public void removeSelectionListener(SelectionListener listener)
	{
		table.removeSelectionListener(listener);
	}

	public int[] getSelectionIndices()
	{
		return table.getSelectionIndices();
	}

	public int getSelectionIndex()
	{
		return table.getSelectionIndex();
	}

	public Object[] getSelectedItems()
	{
		// With no selection, or after the table is disposed, an empty array is returned without
		// reading the selection.
		if (table.isDisposed() || table.getSelectionCount() == 0)
		{
			return new Object[0];
		}
		int[] selection = table.getSelectionIndices();
		Object[] result = new Object[selection.length];
		for (int i = 0; i != selection.length; ++i)
		{
			// Example: items A, B, C with a filter matching B and C give filteredIndices {1, 2};
			// selecting row 0 reads displayOrder[0] = 0, then filteredIndices[0] = 1, returning B.
			result[i] = this.items[filteredIndices[displayOrder[selection[i]]]];
		}
		return result;
	}

	public void setFilterText(String text)
	{
		filterText = text == null ? "" : text; //$NON-NLS-1$
		refreshItems();
	}

	private List visibleItems = new ArrayList();

	private void refreshItems()
	{
		// With no items applyFilter returns 0 and the viewer input is left as it was.
		filteredCount = applyFilter();
		if (items.length == 0)
		{
			return;
		}
		// When every item matches, the full items array is shown directly instead of rebuilding
		// visibleItems.
		if (filteredCount != items.length)
		{
			// visibleItems is reused across calls, so it is cleared before refilling.
			this.visibleItems.clear();
			for (int i = 0; i < filteredCount; i++)
			{
				this.visibleItems.add(items[filteredIndices[i]]);
			}
			this.viewer.setInput(this.visibleItems);
		}
		else
		{
			this.viewer.setInput(Arrays.asList(items));
		}
	}

	public String getFilterText()
	{
		return filterText;
	}

	private int applyFilter()
	{
		// without filter text and without showing all, nothing matches
		if ((filterText != null && filterText.length() != 0)
				|| showAllWhenEmpty)
		{
			// Trimming means leading or trailing blanks in the filter text do not change the
			// match. Only the first resultIndex slots of filteredIndices and displayOrder are
			// rewritten; the table shows the matches in this order, so row k is match k.
			filter.configure(filterText.trim(), caseSensitive, false);
			int resultIndex = 0;
			for (int i = 0; i != items.length; ++i)
			{
				if (filter.matches(items[i]))
				{
					displayOrder[resultIndex] = resultIndex;
					// Example: filter text "ab" with labels "abc", "x", "abd" rewrites slots 0 and
					// 1 with items 0 and 2 and returns 2.
					filteredIndices[resultIndex++] = i;
				}
			}
			return resultIndex;
		}
		// Reached only with empty filter text and showAllWhenEmpty false; refreshItems then shows
		// an empty list.
		return 0;
	}

	public boolean getCaseSensitive()
	{
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public boolean getShowAllWhenEmpty()
	{
		return showAllWhenEmpty;
	}

	public void setShowAllWhenEmpty(boolean showAll)
	{
		this.showAllWhenEmpty = showAll;
	}

	public class StringItemFilter implements ItemFilter
	{
		private StringMatcher matcher;

		public void configure(String text, boolean caseSensitive,
				boolean showAll)
		{
			// Appending '*' turns the text into a prefix pattern: "Cla" becomes "Cla*" and matches
			// both "Class" and "Cla".
			matcher = new StringMatcher(new StringBuilder(String.valueOf(text))
					.append('*').toString(), caseSensitive, showAll);
		}

		public boolean matches(Object item)
		{
			// Matching uses the label text, so items with the same label are kept or dropped
			// together.
			return matcher.match(labelProvider.getText(item));
		}
	}

	/**
	 * Label and image of one item, used for sorting.
	 */
	public class ItemEntry
	{
		public final String label;

		public final Image icon;

		public ItemEntry(String text, Image image)
		{
			label = text == null ? "" : text; //$NON-NLS-1$
			icon = image;
		}

		/**
		 * True when the labels are equal and both icons are null or equal; a null other never
		 * matches.
		 */
		public boolean matches(ItemEntry other)
		{
			if (other == null)
			{
				return false;
			}
			if (label == null && other.label != null)
			{
				return false;
			}
			if (label != null && !label.equals(other.label))
			{
				return false;
			}
			if (icon == null)
			{
				return other.icon == null;
			}
			return icon.equals(other.icon);
		}
	}

	public ILabelProvider getLabelProvider()
	{
		return labelProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider)
	{
		this.labelProvider = labelProvider;
	}
}
