/*
 * Tests the GenModel import dialog against an Ecore resource built in memory. The first test fills
 * a bare project's resource with packages a and b, unchecks b in the package table by firing the
 * check event by hand, and presses Finish by firing the button's selection. The second test points
 * the file page at a folder bin2 created in a Java project and expects the page to validate. A
 * recursive helper finds controls in the dialog's widget tree by class and, optionally, by button
 * label.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class ImportWizardDialogTest {

	/**
	 * The GenModel import dialog lists the resource's packages checked; a package the user unchecks
	 * is left out, and Finish gives the GenModel file named on the first page.
	 */
	@Test
	public void uncheckedPackageIsLeftOutAndFinishGivesTheFile() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("genmodel");
		project.create(null);
		project.open(null);
		// The resource is never saved; its platform URI only places it inside the project.
		Resource resource = new ResourceImpl(URI.createPlatformResourceURI("/genmodel/m.ecore", true));
		EPackage a = EcoreFactory.eINSTANCE.createEPackage();
		a.setName("a");
		EPackage b = EcoreFactory.eINSTANCE.createEPackage();
		b.setName("b");
		// Packages go in as a then b. The later check expects the table's item 1 to be b.
		resource.getContents().add(a);
		resource.getContents().add(b);

		ImportWizardDialog dialog = new ImportWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), project, resource);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			Table table = (Table) find(dialog.getShell(), Table.class, null);
			assertEquals(2, table.getItemCount());
			TableItem item = table.getItem(1);
			// Checking an item from code fires no event, so a Selection event with detail CHECK is
			// sent by hand, as a click on the box would send it.
			item.setChecked(false);
			Event event = new Event();
			event.item = item;
			event.detail = SWT.CHECK;
			table.notifyListeners(SWT.Selection, event);
			assertEquals(Collections.singletonList(a), dialog.getPackages());
			// Firing Selection on the Finish button runs the dialog's finish handling. The chosen
			// file is read from the dialog after it is closed.
			find(dialog.getShell(), Button.class, IDialogConstants.FINISH_LABEL).notifyListeners(SWT.Selection, null);
		} finally {
			dialog.close();
		}
		// No file name was typed, so My.genmodel at the project root is the name the first page
		// supplies.
		assertEquals(project.getFile("My.genmodel"), dialog.getFile());
	}

	/**
	 * The GenModel file may go to a folder whose name only begins with the output folder's name (it
	 * was taken for the output folder, and the page could not finish).
	 */
	@Test
	public void fileBesideTheOutputFolderIsAccepted() throws Exception {
		IProject project = JavaProjects.withSource("genmodelOut", "").getProject();
		project.getFolder("bin2").create(true, true, null);
		ImportWizardDialog dialog = new ImportWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), project, new ResourceImpl(URI.createPlatformResourceURI("/genmodelOut/m.ecore", true)));
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			GenModelFilePage page = (GenModelFilePage) dialog.getCurrentPage();
			// The path names the folder created above, so it refers to an existing container.
			page.setContainerFullPath(project.getFolder("bin2").getFullPath());
			assertTrue(page.validatePage());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Searches depth first through nested composites and returns the first control of the given
	 * type. When text is not null, a control of that type is cast to Button to compare its label,
	 * so text is only usable with Button as the type. Returns null when nothing matches.
	 */
	private static Control find(Composite parent, Class type, String text) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (text == null || text.equals(((Button) children[i]).getText()))) {
				return children[i];
			}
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
