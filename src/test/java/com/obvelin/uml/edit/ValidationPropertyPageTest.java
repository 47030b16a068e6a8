/*
 * Drives the validation property page of a new project through a real property dialog. Rules are
 * first stored with CustomRuleRegistry. The dialog is opened without blocking, and its table and
 * buttons are found by a depth-first widget search. One test unchecks a rule, presses OK and
 * reloads the rules to see which are active. The other only reads whether the Up button is
 * enabled.
 */
package com.obvelin.uml.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.dialogs.PropertyDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvelin.uml.diagram.clazz.message.Messages;

import com.obvelin.host.InHost;
import com.obvelin.uml.explorer.CustomRule;

@RunWith(InHost.class)
public class ValidationPropertyPageTest {

	/**
	 * The project's validation page, opened from the registered property page, lists the rules stored in .eMDA
	 * in their order, all checked; OK writes the checks the user changed back to the file.
	 */
	@Test
	public void projectPageShowsStoredRulesAndOkStoresChangedChecks() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("rules");
		project.create(null);
		project.open(null);
		// Two rules stored in the order a.First then b.Second, with only b.Second in the second
		// list. The page is still expected to show both rows checked.
		new CustomRuleRegistry(project).saveCustomRules(Arrays.asList(new String[] { "a.First", "b.Second" }),
				Arrays.asList(new String[] { "b.Second" }));

		PropertyDialog dialog = PropertyDialog.createDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), "com.obvelin.uml.edit.ValidationPropertyPage", project);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The first table found in the dialog is taken to be the rules table.
			Table table = (Table) find(dialog.getShell(), Table.class, null);
			assertEquals(2, table.getItemCount());
			assertEquals("a.First", table.getItem(0).getText());
			assertTrue(table.getItem(0).getChecked() && table.getItem(1).getChecked());
			// Unchecking b.Second and pressing OK should leave only a.First active once the file
			// is read back.
			table.getItem(1).setChecked(false);
			find(dialog.getShell(), Button.class, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			dialog.close();
		}

		List active = new ArrayList();
		// Reads the stored rules rather than the page, so only what OK wrote counts. Rules that
		// are not active are left out.
		for (Iterator it = CustomRuleRegistry.loadCustomRules(project).iterator(); it.hasNext();) {
			CustomRule rule = (CustomRule) it.next();
			if (rule.isActive()) {
				active.add(rule.getName());
			}
		}
		assertEquals(Arrays.asList(new String[] { "a.First" }), active);
	}

	/**
	 * The page opens with every rule checked, so no single rule can move: Up starts disabled.
	 */
	@Test
	public void upIsDisabledWhenThePageOpensWithAllRulesChecked() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("rulesOrder");
		project.create(null);
		project.open(null);
		// Two rules with an empty second list. The page still opens with every rule checked.
		new CustomRuleRegistry(project).saveCustomRules(Arrays.asList(new String[] { "a.First", "b.Second" }),
				Arrays.asList(new String[0]));

		PropertyDialog dialog = PropertyDialog.createDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), "com.obvelin.uml.edit.ValidationPropertyPage", project);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The button is found by its label from Messages, so the lookup uses the same text the
			// page shows.
			assertFalse(find(dialog.getShell(), Button.class, Messages.ValidationPropertyPage_UP_BUTTON).isEnabled());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Depth-first search that tests control itself before its children and returns the first match
	 * of type, or null. A non-null text also compares the button label, and since the control is
	 * then cast to Button, text may only be given for Button types.
	 */
	private static Control find(Control control, Class type, String text) {
		if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
			return control;
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				Control found = find(children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
