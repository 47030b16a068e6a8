/*
 * Checks that the interactive package dependency explorer, run on a Java package, shows the class
 * diagram wizard dialog and writes no diagram once that dialog is closed. A repeating timer stands
 * in for the user: it closes every other window on the UI thread and records its class.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ClassDiagramWizardDialog;

@RunWith(InHost.class)
public class OpenInteractivePackageDependenceExplorerActionTest {

	/**
	 * On a package, the interactive package dependency explorer asks for the diagram's options in
	 * the class diagram wizard before it builds anything; cancelled there, it writes no diagram.
	 */
	@Test
	public void interactiveExplorerAsksForTheOptions() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("interactivedeps", "src");
		IProject project = javaProject.getProject();
		IPackageFragment p = javaProject.getPackageFragmentRoot(project.getFolder("src")).createPackageFragment("p", true, null);
		p.createCompilationUnit("Order.java", "package p;\npublic class Order {\n}\n", true, null);

		final Shell main = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final List<Object> shown = new ArrayList<Object>();
		// Re-arms itself before scanning, so polling continues every 200 ms while action.run waits
		// inside a modal dialog's event loop.
		final Runnable closer = new Runnable() {
			public void run() {
				Display.getCurrent().timerExec(200, this);
				for (Shell shell : Display.getCurrent().getShells()) {
					// Disposed shells and the workbench's main shell are skipped. The recorded
					// classes feed the first assertion's check and its failure message.
					if (!shell.isDisposed() && shell != main && shell.getData() instanceof Window) {
						shown.add(shell.getData().getClass());
						((Window) shell.getData()).close();
					}
				}
			}
		};
		Display.getCurrent().timerExec(200, closer);
		OpenInteractivePackageDependenceExplorerAction action = new OpenInteractivePackageDependenceExplorerAction();
		action.selectionChanged(null, new StructuredSelection(p));
		try {
			action.run(null);
		} finally {
			// A delay of -1 cancels the closer, so it cannot touch windows of later tests.
			Display.getCurrent().timerExec(-1, closer);
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		}
		assertTrue(shown.toString(), shown.contains(ClassDiagramWizardDialog.class));
		project.refreshLocal(IProject.DEPTH_INFINITE, null);
		// After a refresh from disk, the package folder may hold at most one member (Order.java).
		// A second member would be a diagram file.
		assertFalse(project.getFolder("src/p").members().length > 1);
	}
}
