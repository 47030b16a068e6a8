/*
 * Drives the registered Sequence Diagram New wizard against a fresh project folder and checks the
 * file its first page proposes and writes. The wizard is found by id, given the folder as its
 * selection, and shown in a non-blocking dialog so the test keeps control. Its starting page is
 * then asked for the name and told to create the file, and the dialog is closed in finally so a
 * failed assertion leaves no shell open.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class SequenceDiagramNewWizardTest {

	/** The registered Sequence Diagram wizard names the new file after the selected folder and creates it there. */
	@Test
	public void createsTheSequenceDiagramFileInTheSelectedFolder() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("sdwizard");
		// IProject.create leaves the project closed, and a closed project's folder cannot be
		// created, so it is opened first.
		project.create(null);
		project.open(null);
		IFolder folder = project.getFolder("diagrams");
		folder.create(true, true, null);

		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.obvelin.uml.SequenceDiagramNewWizard").createWizard();
		// The page takes its proposed name from this selection: folder "diagrams" gives
		// "diagrams.usd".
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(folder));
		WizardDialog dialog = new WizardDialog(null, wizard);
		// Without this, open would wait for the dialog to close before the assertions could run.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			com.obvelin.uml.diagram.SequenceDiagramNewWizard page = (com.obvelin.uml.diagram.SequenceDiagramNewWizard) wizard
					.getStartingPage();
			assertEquals("diagrams.usd", page.getFileName());
			IFile file = page.createNewFile();
			assertEquals(folder.getFile("diagrams.usd"), file);
			assertTrue(file.exists());
		} finally {
			dialog.close();
		}
	}
}
