/*
 * Checks UMLUseCaseCreationWizard on a project whose default diagram name is taken. The wizard
 * must propose the next free name and, on finish, create the diagram and model files and open the
 * diagram editor.
 */
package org.obvelin.uml.diagram.usecase.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class UMLUseCaseCreationWizardTest {

	/**
	 * The new-diagram wizard proposes a diagram name not yet taken in the selected project, and finishing it
	 * creates the diagram and its model there and opens the diagram.
	 */
	@Test
	public void finishCreatesDiagramAndModelUnderAFreeName() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("wizard");
		project.create(null);
		project.open(null);
		// An empty default.ucs takes the first name, so the wizard has to pick another.
		project.getFile("default.ucs").create(new ByteArrayInputStream(new byte[0]), true, null);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLUseCaseCreationWizard wizard = new UMLUseCaseCreationWizard();
		// The project as selection makes it the container the wizard proposes files in.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		// create builds the wizard's pages; diagramModelPage has no file name to read before this.
		dialog.create();

		// With default.ucs taken, the expected proposal is default2.ucs.
		assertEquals("default2.ucs", wizard.diagramModelPage.getFileName());
		// performFinish is called directly instead of pressing Finish in the dialog.
		assertTrue(wizard.performFinish());
		dialog.close();
		assertTrue(project.getFile("default2.ucs").exists());
		// The model is expected as default.uml, not default2.uml.
		assertTrue(project.getFile("default.uml").exists());
		assertTrue(page.getActiveEditor() instanceof UMLUseCaseDiagramEditor);
		// Closed without saving so later tests start with no editor open.
		page.closeEditor(page.getActiveEditor(), false);
	}
}
