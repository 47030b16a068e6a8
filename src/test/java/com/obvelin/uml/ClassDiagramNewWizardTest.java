/*
 * Runs the registered class diagram wizard on a package folder of a fresh Java project while a
 * repeating display timer closes every other dialog that opens and records its class. The test
 * then checks that the wizard gave back no file and that the folder still holds only the
 * compilation unit made before it ran.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class ClassDiagramNewWizardTest {

	/**
	 * The registered Class Diagram wizard on a package folder makes the package's diagram from the
	 * project model; without a licence the project licence check gives the disabled model, which
	 * holds no package, so no class diagram is written.
	 */
	@Test
	public void classDiagramOfThePackageStopsAtTheProjectLicence() throws Exception {
		// The project gets src as its only source folder, so the package fragment root found from
		// that folder below is a source root.
		IJavaProject javaProject = JavaProjects.withSource("classWizard", "src");
		// This gives the package folder exactly one member, Order.java, which is what the final
		// count expects.
		javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src")).createPackageFragment("shop", true, null)
				.createCompilationUnit("Order.java", "package shop;\npublic class Order {\n}\n", true, null);
		IFolder folder = javaProject.getProject().getFolder("src/shop");
		final List<Object> shown = new ArrayList<Object>();
		final Runnable closer = new Runnable() {
			public void run() {
				// Re-arming first keeps the closer polling every 200 ms even if closing a window
				// throws.
				Display.getCurrent().timerExec(200, this);
				for (Shell shell : Display.getCurrent().getShells()) {
					Object window = shell.getData();
					// Workbench windows and the wizard dialog itself stay open; only other windows
					// are closed, so a dialog that would wait for input cannot block the test.
					if (!shell.isDisposed() && window instanceof Window && !(window instanceof IWorkbenchWindow)
							&& !(window instanceof WizardDialog)) {
						shown.add(window.getClass());
						((Window) window).close();
					}
				}
			}
		};
		Display.getCurrent().timerExec(200, closer);
		try {
			assertNull(NewDiagrams.create("com.obvelin.uml.ClassDiagramNewWizard", folder, null));
		} finally {
			// A negative delay cancels the pending closer, so it stops firing once the wizard
			// returns, whether or not the assertion passed.
			Display.getCurrent().timerExec(-1, closer);
		}
		// The recorded window classes are the failure message, so an unexpected dialog is named in
		// the report; one member means nothing was written beside Order.java.
		assertEquals(shown.toString(), 1, folder.members().length);
	}
}
