/*
 * Exercises the entry points that open class diagrams from Java elements, inside a running
 * workbench. The first test builds a one-class project and opens an interactive diagram for its
 * type. Opening it raises modal windows, so a self-rearming SWT timer closes each one as a user
 * would and records the wizard of each wizard dialog it meets. The second test gives a unit whose
 * class does not match its file name and expects no editor.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.NewClassWizard2;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

@RunWith(InHost.class)
public class UMLDiagramUITest {

	/**
	 * The interactive diagram of a type is prepared in the class-cycle wizard; cancelled there,
	 * nothing opens.
	 */
	@Test
	public void interactiveTypeDiagramAsksTheClassCycleWizard() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("typedeps", "src");
		IType order = javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src"))
				.createPackageFragment("p", true, null)
				.createCompilationUnit("Order.java", "package p;\npublic class Order {\n}\n", true, null).getType("Order");

		final Shell main = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		final List<Object> wizards = new ArrayList<Object>();
		// Runs on the UI thread every 200 ms while openDiagram waits in a modal loop. It closes
		// every open Window shell other than the workbench's own, and for each wizard dialog it
		// keeps the wizard it showed.
		final Runnable closer = new Runnable() {
			public void run() {
				// The timer is armed again before the shells are scanned, so it keeps firing even
				// if one close throws.
				Display.getCurrent().timerExec(200, this);
				for (Shell shell : Display.getCurrent().getShells()) {
					if (!shell.isDisposed() && shell != main && shell.getData() instanceof Window) {
						if (shell.getData() instanceof WizardDialog) {
							wizards.add(((WizardDialog) shell.getData()).getCurrentPage().getWizard());
						}
						((Window) shell.getData()).close();
					}
				}
			}
		};
		ClassDiagramOptions options = UMLDiagramUI.createOptions(order);
		options.setInteractive(true);
		Display.getCurrent().timerExec(200, closer);
		try {
			// A null result means no diagram was opened once the wizard had been closed.
			assertNull(UMLDiagramUI.openDiagram(order, options));
		} finally {
			// A delay of -1 cancels the pending run, so the closer cannot reach into later tests.
			Display.getCurrent().timerExec(-1, closer);
		}
		// The list's text is the failure message, so a failure shows every wizard that appeared.
		assertTrue(wizards.toString(), wizards.size() == 1 && wizards.get(0) instanceof NewClassWizard2);
	}

	/**
	 * A compilation unit with no primary type (its one class is named otherwise) opens nothing.
	 */
	@Test
	public void unitWithoutPrimaryTypeOpensNothing() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("noprimary", "src");
		// The file is Helpers.java but its class is Helper, so the unit has no type of its own
		// name.
		ICompilationUnit unit = javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src"))
				.createPackageFragment("p", true, null)
				.createCompilationUnit("Helpers.java", "package p;\nclass Helper {\n}\n", true, null);
		assertNull(UMLDiagramUI.openClassDiagram(unit, UMLDiagramUI.createOptions(unit)));
	}
}
