/*
 * Drives the project property page's merged-packages tree through its context menu to reach the
 * configuration test dialog. The test writes a .mergedPackages file with one configuration whose
 * two metapackages both list a.b. It opens the property dialog without blocking, selects the first
 * tree item and fires the Test menu item. A timer-driven runnable polls the open shells, copies
 * what the test dialog shows into fields and closes it, so the assertions run after the dialogs
 * are gone.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ConfigurationTestDialogTest {

	/**
	 * These values are fields rather than locals because the anonymous Runnable cannot assign to
	 * the test method's local variables.
	 */
	private String rootText;
	private int metaPackages;
	private String detail;
	private boolean detailEnabled;

	/**
	 * The Test entry of the merged-packages page's context menu checks the configuration; a
	 * package named in two metapackages opens the test dialog with the resolved metapackages and
	 * the duplicate named in its detail.
	 */
	@Test
	public void testEntryShowsTheDuplicatesOfAConfiguration() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("mergedTest");
		project.create(null);
		project.open(null);
		// One configuration, core: metapackage one lists a.b, and metapackage two lists a.b and
		// c.d, so a.b is the package named twice.
		String text = "CONFIGURATION: core\nMETAPACKAGE: one\na.b\nMETAPACKAGE: two\na.b\nc.d\n";
		project.getFile(".mergedPackages").create(new ByteArrayInputStream(text.getBytes()), true, null);

		PropertyDialog dialog = PropertyDialog.createDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), "com.obvelin.uml.dialogs.ProjectPropertyPage", project);
		// Without blocking, open returns and the test can drive the dialog's widgets itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			MetaPackageConfigurationControl control = (MetaPackageConfigurationControl) find(dialog.getShell(),
					MetaPackageConfigurationControl.class);
			control.treeViewer.expandAll();
			Tree tree = control.treeViewer.getTree();
			control.treeViewer.setSelection(new StructuredSelection(tree.getItem(0).getData()), true);
			Menu menu = tree.getMenu();
			// Sending SWT.Show lets a menu that fills itself when shown add its items before they
			// are listed.
			menu.notifyListeners(SWT.Show, null);
			MenuItem testItem = null;
			MenuItem[] items = menu.getItems();
			// The Test entry is found by the type of its action, not by its label; if several
			// match, the loop keeps the last one.
			for (int i = 0; i < items.length; i++) {
				if (items[i].getData() instanceof ActionContributionItem
						&& ((ActionContributionItem) items[i].getData()).getAction() instanceof PackageContextMenu.TestAction) {
					testItem = items[i];
				}
			}
			assertNotNull(testItem);
			final Display display = Display.getCurrent();
			Runnable reader = new Runnable() {
				public void run() {
					Shell[] shells = display.getShells();
					for (int i = 0; i < shells.length; i++) {
						if (shells[i].getData() instanceof ConfigurationTestDialog) {
							ConfigurationTestDialog test = (ConfigurationTestDialog) shells[i].getData();
							Tree resolved = (Tree) find(shells[i], Tree.class);
							// When the first item is not yet expanded, the break leaves the loop
							// without closing the dialog and falls through to the rescheduling
							// below, so the poll retries 200 ms later.
							if (!resolved.getItem(0).getExpanded()) {
								// the dialog expands its tree in a runnable of its own, which may come later
								break;
							}
							metaPackages = resolved.getItemCount();
							// Records the first metapackage and its first package, which the
							// assertion expects as "one/a.b".
							rootText = resolved.getItem(0).getText() + "/" + resolved.getItem(0).getItem(0).getText();
							detail = test.getErrorMessage();
							detailEnabled = test.detailText.isEnabled();
							test.close();
							return;
						}
					}
					// Rescheduling keeps polling every 200 ms until the test dialog is found and
					// ready.
					display.timerExec(200, this);
				}
			};
			// The timer is armed before the selection is sent, so the poller can run while the
			// test dialog is open.
			display.timerExec(200, reader);
			testItem.notifyListeners(SWT.Selection, null);
			// A negative delay cancels the runnable if it is still pending, so it stops polling
			// once the test moves on.
			display.timerExec(-1, reader);
		} finally {
			dialog.close();
		}
		assertEquals("one/a.b", rootText);
		assertEquals(2, metaPackages);
		assertTrue(detail, detail.startsWith("a.b"));
		assertTrue(detailEnabled);
	}

	/**
	 * Depth-first search for the first control of the given type. A matching child is returned
	 * before its own children are searched, and null comes back when nothing matches.
	 */
	private static Control find(Composite parent, Class type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
