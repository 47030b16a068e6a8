/*
 * Runs the registered UML import wizard in a non-blocking WizardDialog with a selection made in
 * the Package Explorer rather than passed to init, which gets an empty selection. One test checks
 * which importer is offered and that Finish waits for a file; the other selects a saved .uml file
 * and expects Finish to write a Java source for its class into the project's src folder.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class ImportModelWizardTest {

	/**
	 * With a Java project selected in the Package Explorer, the registered import wizard offers the
	 * registered UML2 importer, checked first, and cannot finish before a file is entered.
	 */
	@Test
	public void wizardOffersTheUml2ImporterForTheSelectedProject() throws Exception {
		// The wizard's init gets an empty selection, so this project reaches it only through the
		// Package Explorer selection made on the next line.
		IProject project = JavaProjects.create("importTarget");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		((ISetSelectionTarget) page.showView(JavaUI.ID_PACKAGES)).selectReveal(new StructuredSelection(JavaCore.create(project)));

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getImportWizardRegistry()
				.findWizard("com.obvelin.uml.ImportModelWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The tool viewer's checked elements are the importers that would run on Finish.
			Object[] checked = ImportModelWizard.getImportPage((ImportModelWizard) wizard).getToolViewer().getCheckedElements();
			assertEquals(1, checked.length);
			// Compares the exact class, so a subclass of ModelImporter would not pass.
			assertEquals(ModelImporter.class, checked[0].getClass());
			// No file has been entered yet, which is what keeps Finish disabled.
			assertFalse(wizard.canFinish());
		} finally {
			dialog.close();
		}
	}

	/**
	 * With a .uml file selected in the Package Explorer, the wizard takes it as the file to import
	 * and Finish writes a source for its class into the project's source folder.
	 */
	@Test
	public void finishImportsTheSelectedModelIntoTheSourceFolder() throws Exception {
		// The project has a src source folder, where the generated source is expected.
		IProject project = JavaProjects.withSource("importFinish", "src").getProject();
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		model.createOwnedClass("Order", false);
		IFile file = project.getFile("shop.uml");
		// EMF writes to the file system location directly, not through the workspace API.
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getLocation().toOSString()));
		resource.getContents().add(model);
		resource.save(null);
		// Without the refresh the workspace would not know shop.uml, and it could not be selected
		// in the view.
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		((ISetSelectionTarget) page.showView(JavaUI.ID_PACKAGES)).selectReveal(new StructuredSelection(file));

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getImportWizardRegistry()
				.findWizard("com.obvelin.uml.ImportModelWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			// The selected .uml file has filled in the file to import, so Finish is enabled here.
			assertTrue(wizard.canFinish());
			assertTrue(wizard.performFinish());
		} finally {
			dialog.close();
		}
		// Model "shop" and class "Order" give package shop, so the source lands at
		// src/shop/Order.java; checked after the dialog has closed.
		assertTrue(project.getFile("src/shop/Order.java").exists());
	}
}
