/*
 * Opens a new use case diagram, creates a system on it, and then creates an actor inside the
 * system's subject. Each shape is created by a shape creation request run through the command
 * stack. The test reads the actor from the packaged elements of the model the subject shows. It
 * then checks that one of the subject's child edit parts displays that same actor. The create
 * helper builds the request for an element type with the plugin's preference hint, places it at
 * 20,20 and executes the command its host returns.
 */
package com.obvelin.uml.usecase;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequestFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Model;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditor;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorPlugin;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorUtil;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class SubjectEditPartTest {

	/**
	 * A system put on the diagram is a model shown by a subject, and an actor put into the subject is
	 * created in that model.
	 */
	@Test
	public void actorPutIntoASystemIsCreatedInItsModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("subject");
		project.create(null);
		project.open(null);
		UMLUseCaseDiagramEditorUtil.openEditor(UMLUseCaseDiagramEditorUtil.createDiagramAndModel(
				URI.createPlatformResourceURI("/subject/shop.ucs", true),
				URI.createPlatformResourceURI("/subject/shop.uml", true), new NullProgressMonitor()));
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLUseCaseDiagramEditor editor = (UMLUseCaseDiagramEditor) page.getActiveEditor();
		UseCaseDiagramEditPart diagramPart = (UseCaseDiagramEditPart) editor.getDiagramGraphicalViewer()
				.getContents();

		create(diagramPart, UseCaseElementTypes.SYSTEM);
		// The system is the only shape on the diagram, so its subject is child 0.
		SubjectEditPart subject = (SubjectEditPart) diagramPart.getChildren().get(0);
		create(subject, UseCaseElementTypes.ACTOR_2);

		// The new actor is expected as the first packaged element of the model behind the subject.
		Actor actor = (Actor) ((Model) subject.resolveSemanticElement()).getPackagedElements().get(0);
		boolean shown = false;
		for (Object child : subject.getChildren()) {
			// The |= keeps shown true once any child matches, and the match is by identity with
			// the model's actor.
			shown |= child instanceof ActorEditPart && ((ActorEditPart) child).resolveSemanticElement() == actor;
		}
		assertTrue(shown);
		page.closeEditor(editor, false);
	}

	private static void create(org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart host,
			IElementType type) {
		CreateRequest request = CreateViewRequestFactory.getCreateShapeRequest(type,
				UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
		// Both shapes use the same location, each inside its own host.
		request.setLocation(new Point(20, 20));
		((EditPart) host).getViewer().getEditDomain().getCommandStack().execute(((EditPart) host).getCommand(request));
	}
}
