/*
 * Runs inside the host workbench to check the reverse-engineering entry points against Java
 * projects created on the fly. The first test runs the builder while a repeating display timer
 * closes any visible dialog other than the workbench window and records its class name. It then
 * pumps the event loop until a dialog has shown or twenty seconds pass. The second test creates
 * the build wizard in a dialog without opening it and reads back the checked units and the build
 * flags.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectBuilderTest {

	/**
	 * The reverse of a project into @uml annotations starts at the project licence check: without a
	 * licence the licence notice shows, no build wizard opens and the sources stay as they were.
	 */
	@Test
	public void withoutLicenceStopsAtTheLicenceNotice() throws Exception {
		IJavaProject project = JavaProjects.withSource("reversed", "src");
		IPackageFragment pack = project.getPackageFragmentRoot(project.getProject().getFolder("src")).createPackageFragment("p", true, null);
		ICompilationUnit a = pack.createCompilationUnit("A.java", "package p;\npublic class A {\n\tprivate B b;\n}\n", true, null);
		ICompilationUnit b = pack.createCompilationUnit("B.java", "package p;\npublic class B {\n}\n", true, null);

		// Both are written from the timer callback on the UI thread. The one-element array lets
		// the anonymous class see the flag that stops it from rescheduling.
		final List<String> shown = new ArrayList<String>();
		final boolean[] done = { false };
		final Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					// Only visible JFace windows count, and the workbench window is excluded so
					// the main window is never closed. Recording the simple class name lets the
					// assertion compare one string.
					if (shell.getData() instanceof Window && !(shell.getData() instanceof IWorkbenchWindow) && shell.isVisible()) {
						shown.add(shell.getData().getClass().getSimpleName());
						((Window) shell.getData()).close();
					}
				}
				// The callback re-arms itself every 200 ms until done is set, so a dialog that
				// opens late is still caught.
				if (!done[0]) {
					display.timerExec(200, this);
				}
			}
		});
		// A modal dialog opened during this call runs its own event loop, in which the timer can
		// still fire and close it.
		boolean built = new ProjectBuilder(project.getProject()).buildProject(new NullProgressMonitor());
		long end = System.currentTimeMillis() + 20000;
		// If no dialog has shown yet, keep dispatching events for up to 20 000 ms. The loop sleeps
		// only when the queue is empty, so the timer still runs.
		while (shown.isEmpty() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Stops the timer from rescheduling, so it does not close windows in later tests.
		done[0] = true;

		assertFalse(built);
		assertEquals("[ProductInfoDialog]", shown.toString());
		// Neither unit received an @uml annotation, including A with its field of type B.
		assertEquals(-1, a.getSource().indexOf("@uml"));
		assertEquals(-1, b.getSource().indexOf("@uml"));
	}

	/**
	 * The build wizard's page lists the workspace's Java projects, UML projects or not, with the
	 * selected project checked: its units are the ones to reverse. Without the licensed feature the
	 * build skips the class files.
	 */
	@Test
	public void wizardChecksTheUnitsOfTheSelectedProject() throws Exception {
		IJavaProject project = JavaProjects.withSource("buildchecked", "src");
		IPackageFragment pack = project.getPackageFragmentRoot(project.getProject().getFolder("src")).createPackageFragment("q", true, null);
		ICompilationUnit a = pack.createCompilationUnit("A.java", "package q;\npublic class A {\n}\n", true, null);
		ICompilationUnit b = pack.createCompilationUnit("B.java", "package q;\npublic class B {\n}\n", true, null);

		ProjectBuildWizard wizard = new ProjectBuildWizard(project.getProject());
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
		// create() builds the wizard's pages and controls without opening the dialog, and that is
		// enough for getCheckedItems to answer.
		dialog.create();
		try {
			// Compared as sets, because the order in which the wizard lists the two units is not
			// part of the check.
			assertEquals(new HashSet<Object>(java.util.Arrays.asList(a, b)), new HashSet<Object>(wizard.getCheckedItems()));
			assertEquals(ProjectBuildOperation.FLAG_SKIP_CLASS_FILES, wizard.getBuildFlags(project.getProject()));
		} finally {
			// Closing in finally disposes the dialog even when an assertion fails.
			dialog.close();
		}
	}
}
