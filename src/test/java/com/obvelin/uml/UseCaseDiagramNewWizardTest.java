/*
 * Checks the registered Use Case Diagram New wizard in two ways. With a folder selected, its
 * starting page proposes a name from the folder and writes the file there. With nothing selected,
 * the page still builds, on the name "default.uud". In that case message dialogs appear while the
 * dialog opens, so a timer started before open closes them. A shared done flag set in finally
 * stops that timer once the test ends.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class UseCaseDiagramNewWizardTest {

	/** The registered Use Case Diagram wizard names the new file after the selected folder and creates it there. */
	@Test
	public void createsTheUseCaseDiagramFileInTheSelectedFolder() throws Exception {
		// IProject.create leaves the project closed, and it must be open before its folder can be
		// created.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ucwizard");
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("diagrams");
		folder.create(true, true, null);

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.obvelin.uml.UseCaseDiagramNewWizard").createWizard();
		// Folder "diagrams" gives the proposed name "diagrams.uud".
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			com.obvelin.uml.diagram.UseCaseDiagramNewWizard page = (com.obvelin.uml.diagram.UseCaseDiagramNewWizard) wizard
					.getStartingPage();
			assertEquals("diagrams.uud", page.getFileName());
			IFile file = page.createNewFile();
			assertEquals(folder.getFile("diagrams.uud"), file);
			assertTrue(file.exists());
		} finally {
			dialog.close();
		}
	}

	/**
	 * Opened on an empty selection, the wizard's page is built on the fallback name (its messages
	 * that no folder is selected are closed as a user would close them).
	 */
	@Test
	public void opensOnAnEmptySelection() throws Exception {
		final Display display = Display.getCurrent();
		final boolean[] done = { false };
		// The timer is set before the dialog opens, because the messages show up during open.
		// While the test runs it closes every visible MessageDialog at a 200 ms interval.
		display.timerExec(200, new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (shells[i].getData() instanceof MessageDialog && shells[i].isVisible()) {
						((MessageDialog) shells[i].getData()).close();
					}
				}
				// The timer arms itself again until the test's finally block sets done[0].
				if (!done[0]) {
					display.timerExec(200, this);
				}
			}
		});
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.obvelin.uml.UseCaseDiagramNewWizard").createWizard();
		// With no selection the page has no folder to derive a name from.
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		try {
			// open sits inside the try, so done is set and the timer stops even if opening throws.
			dialog.open();
			com.obvelin.uml.diagram.UseCaseDiagramNewWizard page = (com.obvelin.uml.diagram.UseCaseDiagramNewWizard) wizard
					.getStartingPage();
			assertEquals("default.uud", page.getFileName());
		} finally {
			// This is set before close, so the timer's next run ends the chain and does not rearm.
			done[0] = true;
			dialog.close();
		}
	}
}
