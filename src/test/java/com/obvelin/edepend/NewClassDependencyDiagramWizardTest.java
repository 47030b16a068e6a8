/*
 * Drives the registered New class dependency diagram wizard in a non-blocking dialog. It builds a
 * Java project in which Order holds a Customer field and chooses Order's compilation unit on the
 * element page. It then moves to the options page and checks the element and options the wizard
 * derived there. Finish runs while a repeating timer closes every other dialog that opens and
 * records whether a ProductInfoDialog was among them. Only after the wizard dialog is closed is
 * the diagram file checked.
 */
package com.obvelin.edepend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ProductInfoDialog;
import com.obvelin.uml.dialogs.ConditionalWizardPage;
import com.obvelin.uml.wizard.ElementSelectionPage;

@RunWith(InHost.class)
public class NewClassDependencyDiagramWizardTest {

	/**
	 * The registered New wizard: the compilation unit chosen on the first page becomes the element of the options page, with
	 * eDepend options grouping its type; Finish there runs the class dependency search and, without
	 * a licence, ends in the licence refusal with no diagram written.
	 */
	@Test
	public void chosenUnitIsSearchedAndItsDiagramRefusedWithoutLicence() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("classdeps", "src");
		IProject project = javaProject.getProject();
		IPackageFragment shop = javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("shop",
				true, null);
		// Customer gives Order's field a type in the same package, so the class has a dependency
		// for the search to follow.
		shop.createCompilationUnit("Customer.java", "package shop;\npublic class Customer {}\n", true, null);
		ICompilationUnit order = shop.createCompilationUnit("Order.java",
				"package shop;\npublic class Order {\n\tCustomer customer;\n}\n", true, null);

		NewClassDependencyDiagramWizard wizard = (NewClassDependencyDiagramWizard) PlatformUI.getWorkbench()
				.getNewWizardRegistry().findWizard("com.obvelin.edepend.NewClassDependencyDiagramWizard").createWizard();
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			ElementSelectionPage page = (ElementSelectionPage) wizard.getStartingPage();
			// Setting the selection through the page's own viewer (with reveal) drives the page as
			// a user's choice would, so isPageComplete reflects it.
			ElementSelectionPage.getViewer(page).setSelection(new StructuredSelection(order), true);
			assertTrue(page.isPageComplete());
			dialog.showPage(wizard.getNextPage(page));
			assertTrue(dialog.getCurrentPage() instanceof ConditionalWizardPage);
			assertEquals(order, wizard.getJavaElement());
			assertEquals("eDepend", wizard.getOptions().getDescription());
			// The group is the package path and type name joined by a slash. Package shop with
			// type Order gives "shop/Order".
			assertEquals(Collections.singletonList("shop/Order"), wizard.getOptions().getGroups());
			assertTrue(wizard.canFinish());
			final Shell wizardShell = dialog.getShell();
			// A one-element array lets the anonymous Runnable raise a flag that the test reads
			// after Finish, since captured locals must be final.
			final boolean[] refused = new boolean[1];
			final Runnable closer = new Runnable() {
				public void run() {
					for (Shell shell : Display.getCurrent().getShells()) {
						// The wizard's own shell, disposed shells and workbench windows are left
						// alone. Every other shell whose data is a JFace Window is closed as a
						// user would close it.
						if (shell != wizardShell && !shell.isDisposed() && shell.getData() instanceof Window
								&& !(shell.getData() instanceof IWorkbenchWindow)) {
							refused[0] |= shell.getData() instanceof ProductInfoDialog;
							((Window) shell.getData()).close();
						}
					}
					// Rescheduling every 200 ms keeps dialogs closing for as long as performFinish
					// runs nested event loops.
					Display.getCurrent().timerExec(200, this);
				}
			};
			Display.getCurrent().timerExec(200, closer);
			assertTrue(wizard.performFinish());
			// A delay of -1 cancels the pending timer, so the closer stops once Finish has
			// returned.
			Display.getCurrent().timerExec(-1, closer);
			assertTrue(refused[0]);
		} finally {
			dialog.close();
		}
		// A diagram would sit beside Order.java as Order.ucd; it must not exist after the refusal.
		assertFalse(project.getFile("src/shop/Order.ucd").exists());
	}
}
