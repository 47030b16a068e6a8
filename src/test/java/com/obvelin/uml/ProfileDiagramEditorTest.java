package com.obvelin.uml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.host.Widgets;
import com.obvelin.uml.diagram.AbstractElementBinding;
import com.obvelin.uml.diagram.NewProfileDiagramWizardPage;
import com.obvelin.uml.diagram.ProfileStereotypeEditPart;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.diagram.RefreshingContainerEditPart;
import com.obvelin.uml.diagram.StereotypeDialog;
import com.obvelin.uml.diagram.StereotypeElement;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ProfileDiagramEditorTest {

	/**
	 * What the profile editor does behind the licence check of its setInput: it loads the file the
	 * New wizard wrote (with the profile file beside it) through its context, finds the profile in
	 * it, and its own part factory builds the diagram part and, for a stereotype made by the
	 * stereotype tool, the stereotype part. The id the diagram keeps, which its part resolves as a
	 * URI where the profile is not loaded yet, leads to the profile.
	 */
	@Test
	public void editorPartsOfANewDiagramAndItsStereotype() throws Exception {
		IProject project = JavaProjects.create("prEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.ProfileDiagramNewWizard", project, "shapes.prd");
		assertTrue(project.getFile("shapes.profile.uml").exists());

		ProfileDiagramEditor editor = new ProfileDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		NewDiagrams.awaitReady(diagram); // the editor reads the profile once the diagram is ready
		assertTrue(diagram.getEObject() instanceof Profile);
		AbstractElementBinding part = (AbstractElementBinding) diagram.getLayout();
		assertTrue(part.resolveEObject(diagram.getQualifiedName()) == diagram.getEObject());
		GraphicalEditModel stereotype = new StereotypeElement().map(diagram);
		diagram.addChild(stereotype);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof RefreshingContainerEditPart);
		assertTrue(parts.createEditPart(null, stereotype) instanceof ProfileStereotypeEditPart);
	}

	/**
	 * A new profile file whose name has no dot before "profile.uml", which the page accepts, is
	 * created with the diagram.
	 */
	@Test
	public void newDiagramWithAProfileFileNamedWithoutADot() throws Exception {
		IProject project = JavaProjects.create("prNoDot");
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry()
				.findWizard("com.obvelin.uml.ProfileDiagramNewWizard").createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(null, wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			NewProfileDiagramWizardPage page = (NewProfileDiagramWizardPage) wizard.getStartingPage();
			page.setFileName("shapes.prd");
			NewProfileDiagramWizardPage.getProfileField(page).setText("/prNoDot/shapesprofile.uml");
			page.createNewFile();
		} finally {
			dialog.close();
		}
		assertTrue(project.getFile("shapesprofile.uml").exists());
	}

	/**
	 * The profile file browser keeps OK disabled while nothing is selected, as there is no file
	 * to take then.
	 */
	@Test
	public void profileFileBrowserRefusesAnEmptySelection() {
		assertFalse(NewProfileDiagramWizardPage.getSelectionValidator().validate(new Object[0]).isOK());
	}

	/**
	 * A stereotype linked to a metaclass that another stereotype of the profile already extends
	 * gets an extension of its own.
	 */
	@Test
	public void secondStereotypeOnAMetaclassGetsItsOwnExtension() {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		Stereotype first = profile.createOwnedStereotype("First", false);
		Stereotype second = profile.createOwnedStereotype("Second", false);
		ProfileUtil.getOrCreateExtension(first, "Class", true);
		assertTrue(ProfileUtil.getOrCreateExtension(second, "Class", true).getStereotype() == second);
	}

	/**
	 * Enter in the name field of the new-stereotype dialog, while the name is still empty, leaves
	 * the dialog open.
	 */
	@Test
	public void enterInAnEmptyStereotypeNameKeepsTheDialogOpen() {
		StereotypeDialog dialog = new StereotypeDialog(null, null, null, true);
		dialog.setBlockOnOpen(false);
		dialog.open();
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		Widgets.find(Widgets.button(dialog.getShell(), "Browse...").getParent(), Text.class)
				.notifyListeners(SWT.KeyDown, enter);
		boolean open = dialog.getShell() != null;
		dialog.close();
		assertTrue(open);
	}
}
