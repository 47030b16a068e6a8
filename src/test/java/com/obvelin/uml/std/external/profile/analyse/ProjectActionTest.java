/*
 * Runs Analyse Project on a fresh project and checks that the only window shown is the licence
 * notice. The action receives its project through selectionChanged before run, as the workbench
 * would supply it. A timer records and closes each visible non-workbench window. Because the
 * notice appears after run returns, the test spins the event loop for up to 20 seconds until one
 * window is recorded.
 */
package com.obvelin.uml.std.external.profile.analyse;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectActionTest {

	/**
	 * Analyse Project runs the project analysis, which without a licence for it stops at the
	 * licence check: the licence notice shows (after the action returns), no profile selection.
	 */
	@Test
	public void withoutLicenceStopsAtTheLicenceNotice() throws Exception {
		IJavaProject project = JavaProjects.withSource("analysed", "src");

		final List<String> shown = new ArrayList<String>();
		final boolean[] done = { false };
		final Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.getData() instanceof Window && !(shell.getData() instanceof IWorkbenchWindow) && shell.isVisible()) {
						shown.add(shell.getData().getClass().getSimpleName());
						((Window) shell.getData()).close();
					}
				}
				if (!done[0]) {
					display.timerExec(200, this);
				}
			}
		});
		ProjectAction action = new ProjectAction();
		// The empty Action only fills the action parameter; the selection carries the project.
		action.selectionChanged(new Action() {
		}, new StructuredSelection(project));
		action.run(null);
		long end = System.currentTimeMillis() + 20000;
		while (shown.isEmpty() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		done[0] = true;

		assertEquals("[ProductInfoDialog]", shown.toString());
	}
}
