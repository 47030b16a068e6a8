/*
 * Checks that the configuration wizard dialog saves a configuration created in its tree. On a
 * fresh Java project the test opens the dialog without blocking, fires the new-configuration
 * button, and types a name into the tree's cell editor and commits it. It then presses Finish and
 * reads the project's .mergedPackages back through MergedPackages. find and findButton walk the
 * widget tree depth first to reach controls the dialog does not hand out.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

@RunWith(InHost.class)
public class ConfigurationWizardDialogTest {

	/**
	 * A configuration added with the button and named in the tree's cell editor is written to the
	 * project's .mergedPackages on Finish.
	 */
	@Test
	public void namedNewConfigurationIsWrittenOnFinish() throws Exception {
		IProject project = JavaProjects.create("configured");

		ConfigurationWizardDialog dialog = new ConfigurationWizardDialog(null, JavaCore.create(project));
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			MetaPackageConfigurationControl control = (MetaPackageConfigurationControl) find(dialog.getShell(),
					MetaPackageConfigurationControl.class);
			control.newConfigurationButton.notifyListeners(SWT.Selection, null);
			Text text = (Text) control.cellEditor.getControl();
			text.setText("core");
			// A DefaultSelection event, as Enter sends, commits the cell editor's text into the
			// tree item.
			text.notifyListeners(SWT.DefaultSelection, null);
			assertEquals("core", control.treeViewer.getTree().getItem(0).getText());
			// Finish is located by its label, IDialogConstants.FINISH_LABEL, and pressed by
			// sending a Selection event.
			findButton(dialog.getShell(), IDialogConstants.FINISH_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			// Closing in finally disposes the dialog even when an assertion above fails.
			dialog.close();
		}

		// The file is read back only after the dialog has closed, so the check sees what Finish
		// wrote.
		Set configurations = MergedPackages.readMergedPackages(project);
		assertEquals(1, configurations.size());
		assertEquals("core", ((MetaPackageConfiguration) configurations.iterator().next()).getPackageName());
	}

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

	/**
	 * Works like find but matches a Button by its exact text; the first match in depth-first order
	 * wins, and null comes back when there is none.
	 */
	private static Control findButton(Composite parent, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button && text.equals(((Button) children[i]).getText())) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = findButton((Composite) children[i], text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
