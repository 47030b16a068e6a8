/*
 * Runs UML > Sequence Diagram from the Java editor's menu bar with the caret in method pay and
 * expects it to stop at the licence, showing ProductInfoDialog, with no .usd file written and no
 * diagram editor active. The public test turns auto-build off, waits for any running build, calls
 * the helper and restores the setting in finally. The helper creates the unit through JDT, places
 * the caret, sets a timer that closes any window the action opens, runs the action, and pumps
 * events for up to 10 seconds until the refusal dialog has been seen.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ProductInfoDialog;

@RunWith(InHost.class)
public class JavaEditorOpenSequenceDiagramActionDelegateTest {

	/**
	 * UML > Sequence Diagram of the Java editor, with the caret in a method, asks the project model
	 * for the method's class; without a licence the project licence check refuses (its message
	 * shows) and gives the disabled model, so no sequence diagram is written and no diagram editor
	 * opens.
	 */
	@Test
	public void sequenceDiagramOfTheMethodAtCaretStopsAtTheProjectLicence() throws Exception {
		// without auto-build the host's missing JRE gives no error markers, which the method check
		// before the licence would show
		IWorkspaceDescription workspace = ResourcesPlugin.getWorkspace().getDescription();
		// Kept so the finally block puts back the workspace's own setting.
		boolean autoBuilding = workspace.isAutoBuilding();
		workspace.setAutoBuilding(false);
		ResourcesPlugin.getWorkspace().setDescription(workspace);
		// Waits for any auto-build job already scheduled, so none can add markers while the action
		// runs.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		try {
			// In its own method so the finally block restores auto-build whatever the helper
			// throws.
			runsAndStopsAtTheLicence();
		} finally {
			workspace.setAutoBuilding(autoBuilding);
			ResourcesPlugin.getWorkspace().setDescription(workspace);
		}
	}

	private void runsAndStopsAtTheLicence() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("javaEditorSequence", "src");
		IProject project = javaProject.getProject();
		String source = "package shop;\npublic class Order {\n\tpublic void pay() {\n\t}\n}\n";
		// Created through the package fragment API so the unit is known to the Java model with its
		// type and method.
		IFile file = (IFile) javaProject.getPackageFragmentRoot(project.getFolder("src"))
				.createPackageFragment("shop", true, null).createCompilationUnit("Order.java", source, true, null)
				.getResource();

		final ApplicationWindow window = (ApplicationWindow) PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ITextEditor editor = (ITextEditor) IDE.openEditor(page, file);
		// The offset is the first character of "pay" in the source text; length 0 places the caret
		// without selecting.
		editor.selectAndReveal(source.indexOf("pay"), 0);
		// Runs until no event is pending, so the caret's selection has been handled before the
		// action is run.
		while (Display.getCurrent().readAndDispatch()) {
			// the selection reaches the editor's actions
		}
		final List<Object> shown = new ArrayList<Object>();
		final Runnable closer = new Runnable() {
			public void run() {
				// Reschedules first, every 100 ms, and closes every window shell other than the
				// workbench window, recording each one's class.
				Display.getCurrent().timerExec(100, this);
				for (Shell shell : Display.getCurrent().getShells()) {
					if (!shell.isDisposed() && shell.getData() instanceof Window && shell.getData() != window) {
						shown.add(shell.getData().getClass());
						((Window) shell.getData()).close();
					}
				}
			}
		};
		Display.getCurrent().timerExec(100, closer);
		try {
			// The loop after this dispatches events and sleeps 50 ms when idle, ending once
			// ProductInfoDialog is recorded or 10 seconds have passed.
			findAction(window).runWithEvent(new Event());
			// the refusal is shown from the event loop
			for (long end = System.currentTimeMillis() + 10000; !shown.contains(ProductInfoDialog.class)
					&& System.currentTimeMillis() < end;) {
				if (!Display.getCurrent().readAndDispatch())
					Thread.sleep(50);
			}
		} finally {
			// Cancels the closer even when the action or the wait throws.
			Display.getCurrent().timerExec(-1, closer);
		}
		// Read before the editors are closed, as closing them changes the active editor.
		boolean diagramEditor = page.getActiveEditor() instanceof IDiagramEditor;
		page.closeAllEditors(false);
		// The list of recorded window classes is the failure message, showing what appeared
		// instead.
		assertTrue(shown.toString(), shown.contains(ProductInfoDialog.class));
		// The name the test checks for is the class file name, the method with its parentheses and
		// the .usd extension.
		assertFalse(project.getFile("src/shop/Order.pay().usd").exists());
		assertFalse(diagramEditor);
	}

	/** UML > Sequence Diagram of the Java editor's menu. */
	private static IAction findAction(ApplicationWindow window) {
		// Unwraps SubContributionItem layers as the class diagram test does, first for the UML
		// menu, then for the action item.
		IContributionItem item = window.getMenuBarManager().find("com.obvelin.uml.editorMenu");
		while (item instanceof SubContributionItem)
			item = ((SubContributionItem) item).getInnerItem();
		item = ((IMenuManager) item).find("com.obvelin.uml.JavaEditorOpenSequenceDiagramActionDelegate");
		while (item instanceof SubContributionItem)
			item = ((SubContributionItem) item).getInnerItem();
		return ((ActionContributionItem) item).getAction();
	}
}
