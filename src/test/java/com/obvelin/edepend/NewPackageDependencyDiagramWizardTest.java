package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.wizard.ElementSelectionPage;

@RunWith(InHost.class)
public class NewPackageDependencyDiagramWizardTest {

	/**
	 * A project does not complete the first page; the package chosen there becomes the wizard's
	 * element, with eDepend options, when the options page is entered; Finish is then offered there. (Finish itself opens the
	 * package diagram through DiagramNameHelper, which answers once the edition is registered.)
	 */
	@Test
	public void chosenPackageIsTheElementOfTheOptionsPage() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("depends", "src");
		IProject project = javaProject.getProject();
		IPackageFragment shop = javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("shop",
				true, null);
		shop.createCompilationUnit("Order.java", "package shop;\npublic class Order {}\n", true, null);

		NewPackageDependencyDiagramWizard wizard = new NewPackageDependencyDiagramWizard();
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			ElementSelectionPage page = (ElementSelectionPage) wizard.getStartingPage();
			ElementSelectionPage.getViewer(page).setSelection(new StructuredSelection(javaProject), true);
			assertFalse(page.isPageComplete());
			ElementSelectionPage.getViewer(page).setSelection(new StructuredSelection(shop), true);
			assertTrue(page.isPageComplete());
			dialog.showPage(wizard.getNextPage(page));
			assertEquals(shop, wizard.getJavaElement());
			assertEquals("eDepend", wizard.getOptions().getDescription());
			assertEquals(4, wizard.getOptions().getVisibilityLevel());
			assertTrue(wizard.canFinish());
		} finally {
			dialog.close();
		}
	}
}
