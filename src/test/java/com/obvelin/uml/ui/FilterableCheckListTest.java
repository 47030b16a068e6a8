/*
 * Fills a filterable check list with four fruit names and checks which items getSelectedItems
 * returns for a selected table row, before and after a filter text narrows the rows.
 */
package com.obvelin.uml.ui;

import static org.junit.Assert.assertArrayEquals;

import com.obvelin.host.InHost;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class FilterableCheckListTest {

	/**
	 * The selected items are the items of the selected rows, with all items shown and with the
	 * rows narrowed by a filter text.
	 */
	@Test
	public void selectedItemsAreThoseOfTheSelectedRows() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		try {
			FilterableCheckList list = new FilterableCheckList(shell, SWT.NONE, new LabelProvider(),
					new ArrayContentProvider(), false, true);
			list.setItems(new Object[] { "cherry", "apple", "banana", "blueberry" });

			// Row 1 gives banana and row 3 gives cherry, so the rows appear sorted by label
			// (apple, banana, blueberry, cherry), not in the given order.
			list.viewer.getTable().setSelection(1);
			assertArrayEquals(new Object[] { "banana" }, list.getSelectedItems());
			list.viewer.getTable().setSelection(3);
			assertArrayEquals(new Object[] { "cherry" }, list.getSelectedItems());

			list.setFilterText("b");
			// With filter "b" the rows are banana and blueberry, so row 1 is blueberry: the item
			// comes from the filtered rows.
			list.viewer.getTable().setSelection(1);
			assertArrayEquals(new Object[] { "blueberry" }, list.getSelectedItems());
		} finally {
			shell.dispose();
		}
	}
}
