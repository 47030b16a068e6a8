/*
 * Opens the registered model export wizard in a WizardDialog on the workbench window's shell and
 * checks which projects it lists, which exchange tool it offers, how the file name follows the
 * tool, and when the Options page counts as complete. Each test finds the wizard by id in the
 * export wizard registry, initialises it with an empty selection, opens the dialog without
 * blocking so the test keeps running on the UI thread, and closes it in a finally block. The find
 * helper walks the dialog's widgets depth first to reach the tree or table on the page that is
 * showing.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.diagram.ExchangeToolWizardPage;
import com.obvelin.uml.dialogs.AdditionalNature;

@RunWith(InHost.class)
public class ExportModelWizardTest {

	/**
	 * The registered export wizard lists the UML projects only, and offers the registered UML2
	 * exporter; without a licence that exporter is not enabled, so its browse button stays
	 * disabled.
	 */
	@Test
	public void wizardListsUmlProjectsAndKeepsTheUnlicensedExporterDisabled() throws Exception {
		// A project without the UML nature, so the tree has one project to leave out; only
		// exportUml is expected in it.
		IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("exportPlain");
		plain.create(null);
		plain.open(null);
		IProject project = JavaProjects.create("exportUml");
		// The additional nature is what sets exportUml apart from exportPlain and puts it in the
		// list.
		AdditionalNature.addAdditionalNature(project, new NullProgressMonitor());

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
				.findWizard("com.obvelin.uml.ExportModelWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Open would otherwise run the dialog's event loop until the dialog closed, and none of
		// the assertions below would run while it is up.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The first page is showing, so the first visible Tree is its project list.
			Tree tree = (Tree) find(dialog.getShell(), Tree.class);
			assertEquals(1, tree.getItemCount());
			assertEquals("exportUml", tree.getItem(0).getText());
			// find skips controls that are not visible, so the tool Table is only found once the
			// Options page is showing.
			dialog.showPage(wizard.getPage("Options"));
			Table tools = (Table) find(dialog.getShell(), Table.class);
			assertEquals("UML2 (XMI 2.1)", tools.getItem(0).getText());
			// actionButton is read straight from the page, so this does not depend on where the
			// button sits in the dialog.
			assertFalse(((ExchangeToolWizardPage) wizard.getPage("Options")).actionButton.isEnabled());
		} finally {
			// Closed in finally so a failed assertion does not leave the dialog open for the next
			// test.
			dialog.close();
		}
	}

	/**
	 * Changing the tool puts the tool's extension in place of the file name's own; a dot in a
	 * folder name is no extension (the path was cut at it, losing the file name).
	 */
	@Test
	public void toolExtensionReplacesOnlyTheFileNamesOwn() throws Exception {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
				.findWizard("com.obvelin.uml.ExportModelWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			ExchangeToolWizardPage page = (ExchangeToolWizardPage) wizard.getPage("Options");
			dialog.showPage(page);
			// The first tool's first extension is the one the assertion expects appended.
			IExchangeTool tool = page.getTools()[0];
			// The only dot is in the folder name "my.models"; the expected text is the whole path
			// with the extension appended as is, so the cut must not happen at that dot.
			page.nameText.setText("/tmp/my.models/shop");
			// Called directly, in place of a click in the tool table, to run the same update.
			page.updateToolSelection(tool);
			assertEquals("/tmp/my.models/shop" + tool.getExtensions()[0], page.nameText.getText());
		} finally {
			dialog.close();
		}
	}

	/**
	 * With no project selected the file name stays empty: the Options page reports the error and
	 * is not complete, though a tool is checked.
	 */
	@Test
	public void optionsPageWithAnEmptyFileNameIsNotComplete() throws Exception {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
				.findWizard("com.obvelin.uml.ExportModelWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			ExchangeToolWizardPage page = (ExchangeToolWizardPage) wizard.getPage("Options");
			dialog.showPage(page);
			// An empty selection picks no project, so nothing fills the name.
			assertEquals("", page.nameText.getText());
			// With exactly one tool checked, the missing name is the only thing left to keep the
			// page incomplete.
			assertEquals(1, page.getCheckedTools().length);
			assertNotNull(page.getErrorMessage());
			assertFalse(page.isPageComplete());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Depth first: returns the first control that is visible (with its ancestors) and of the given
	 * type, and looks into every Composite's children, visible or not.
	 */
	private static Control find(Composite parent, Class type) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isVisible() && type.isInstance(children[i])) {
				return children[i];
			}
			if (children[i] instanceof Composite) {
				Control found = find((Composite) children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		// No match gives null; the callers cast it and use it at once.
		return null;
	}
}
