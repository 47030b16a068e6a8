/*
 * Tests the CheckedTree viewer and CheckedTreeDialog against a fixed two-level content: roots A
 * and B, with A holding A1 and A2. open builds and fully expands a tree on a given shell. The
 * first test checks a child, captures the checked state into a CheckedTreeState and restores it
 * into a second tree. The second test presses OK in a dialog that has no saved tree. Each test
 * disposes its shell in a finally block, so the widgets do not outlive the test.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class CheckedTreeViewerTest {

	/** Roots A and B; A holds A1 and A2. */
	static class Content implements ITreeContentProvider {
		/**
		 * Maps an element to its children array. Only "A" has an entry, so it alone reports
		 * children.
		 */
		final Map children = new HashMap();
		{
			children.put("A", new Object[] { "A1", "A2" });
		}

		public Object[] getElements(Object input) {
			return new Object[] { "A", "B" };
		}

		public Object[] getChildren(Object parent) {
			Object[] result = (Object[]) children.get(parent);
			// Elements with no entry get an empty array rather than null.
			return result == null ? new Object[0] : result;
		}

		public Object getParent(Object element) {
			// Takes the parent from the first letter of a child's name: "A1" gives "A", while a
			// one-letter root such as "B" gives null.
			return ((String) element).length() > 1 ? ((String) element).substring(0, 1) : null;
		}

		public boolean hasChildren(Object element) {
			return children.containsKey(element);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	static CheckedTree open(Shell shell) {
		CheckedTree tree = new CheckedTree(shell);
		tree.setContentProvider(new Content());
		tree.setLabelProvider(new LabelProvider());
		tree.setInput("root");
		// Expanding everything creates the items for A1 and A2 before the tests check or read
		// them.
		tree.expandAll();
		return tree;
	}

	/**
	 * Checking one child grays its parent; the captured state keeps the grayed parent with only its
	 * checked child, and restoring it in another viewer checks the same items.
	 */
	@Test
	public void checkedTreeIsCapturedAndRestored() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			CheckedTree tree = open(shell);
			tree.setChecked("A1", true);
			tree.refreshItem("A1");
			assertTrue(tree.getChecked("A"));
			assertTrue(tree.getGrayed("A"));

			CheckedTreeState state = new CheckedTreeState();
			tree.collectCheckedTree(state);
			// The captured state holds only checked branches: one root, A, whose only child is A1.
			// B and the unchecked A2 are absent.
			assertEquals(1, state.getChildren().size());
			CheckedTreeState a = (CheckedTreeState) state.getChildren().get(0);
			assertEquals("A", a.getElement());
			assertEquals(1, a.getChildren().size());
			assertEquals("A1", ((CheckedTreeState) a.getChildren().get(0)).getElement());

			CheckedTree other = open(shell);
			other.setCheckedTree(state);
			assertTrue(other.getChecked("A"));
			assertTrue(other.getChecked("A1"));
			assertFalse(other.getChecked("A2"));
			assertFalse(other.getChecked("B"));
		} finally {
			shell.dispose();
		}
	}

	/** Without a saved tree, OK still captures the checked items. */
	@Test
	public void okWithoutSavedTreeCapturesTheCheckedItems() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			CheckedTreeDialog dialog = new CheckedTreeDialog(shell, "") {
			};
			dialog.setContentProvider(new Content());
			dialog.setLabelProvider(new LabelProvider());
			dialog.setInput("root");
			// A null saved tree is the case under test, so okPressed has to capture the checked
			// items itself.
			dialog.setCheckedTree(null);
			dialog.create();
			dialog.getViewer().setChecked("B", true);
			dialog.okPressed();
			assertEquals("B", ((CheckedTreeState) dialog.getCheckedTree().getChildren().get(0)).getElement());
		} finally {
			shell.dispose();
		}
	}
}
