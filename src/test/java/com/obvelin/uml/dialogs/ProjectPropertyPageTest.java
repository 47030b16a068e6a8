/*
 * Drives the merged-packages property page through a real property dialog on a new project. The
 * test writes a .mergedPackages file with one configuration holding one meta-package and two
 * patterns. It opens the page without blocking, finds the page's control by walking the widget
 * tree, moves the second pattern up and presses OK. It then rereads the file through
 * MergedPackages to confirm that the swapped order was stored.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

@RunWith(InHost.class)
public class ProjectPropertyPageTest {

	/**
	 * The registered merged-packages page shows the configurations of .mergedPackages as a tree;
	 * moving an element up with the button and pressing OK writes the new order back.
	 */
	@Test
	public void pageShowsMergedPackagesAndOkWritesTheEditedOrder() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("merged");
		project.create(null);
		project.open(null);
		// One configuration, core, whose meta-package model lists a.b and then a.c.*. Each header
		// and each pattern sits on its own line.
		String text = "CONFIGURATION: core\nMETAPACKAGE: model\na.b\na.c.*\n";
		project.getFile(".mergedPackages").create(new ByteArrayInputStream(text.getBytes()), true, null);

		PropertyDialog dialog = PropertyDialog.createDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), "com.obvelin.uml.dialogs.ProjectPropertyPage", project);
		// Without blocking, open() returns at once, and the test can work the dialog from the same
		// thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			MetaPackageConfigurationControl control = (MetaPackageConfigurationControl) find(dialog.getShell(),
					MetaPackageConfigurationControl.class, null);
			// Expanding first creates the nested tree items, so getItem on the configuration and
			// meta-package nodes finds their children.
			control.treeViewer.expandAll();
			TreeItem configuration = control.treeViewer.getTree().getItem(0);
			assertEquals("core", configuration.getText());
			TreeItem metaPackage = configuration.getItem(0);
			assertEquals("model", metaPackage.getText());
			assertEquals("a.c.*", metaPackage.getItem(1).getText());
			// Selecting the data of a.c.*, the second pattern, makes it the element the Up button
			// acts on. Notifying Selection directly runs the button's listeners as a click would.
			control.treeViewer.setSelection(new StructuredSelection(metaPackage.getItem(1).getData()), true);
			control.moveUpButton.notifyListeners(SWT.Selection, null);
			// Pressing OK is the step that stores the edited order. The file is read back only
			// after the dialog is gone.
			find(dialog.getShell(), Button.class, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			dialog.close();
		}

		Set configurations = MergedPackages.readMergedPackages(project);
		assertEquals(1, configurations.size());
		MetaPackageConfiguration cf = (MetaPackageConfiguration) configurations.iterator().next();
		MetaPackage mp = (MetaPackage) cf.getElements().get(0);
		assertEquals("model", mp.getPackageName());
		// After the move, a.c.* comes first and a.b second, the reverse of the file written above.
		assertEquals("a.c.*", ((MetaPackageElement) mp.getElements().get(0)).getPattern());
		assertEquals("a.b", ((MetaPackageElement) mp.getElements().get(1)).getPattern());
	}

	/**
	 * Depth-first search below parent for the first control of the given type, or null. A non-null
	 * text also requires the control's button text to match, and since the control is then cast to
	 * Button, text may only be given for Button types.
	 */
	private static Control find(Composite parent, Class type, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])
					&& (text == null || text.equals(((Button) children[i]).getText()))) {
				return children[i];
			}
			// Each child is tested before its own subtree is searched, and a child's whole subtree
			// is searched before its next sibling is tried.
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
