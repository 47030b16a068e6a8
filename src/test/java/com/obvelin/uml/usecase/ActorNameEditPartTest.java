/*
 * Opens a new use case diagram in a fresh workspace project and creates an actor named Customer
 * through the command builder. It then renames the actor with a direct edit request that carries a
 * text cell editor holding the new value. The label edit part turns the request into a command,
 * which runs on the edit domain's command stack as a user edit would. The test checks both the
 * model element and the label text, and closes the editor without saving.
 */
package com.obvelin.uml.usecase;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditor;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorUtil;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ActorNameEditPartTest {

	/**
	 * The name typed in place on an actor's label goes through the label's parser into the model, and the
	 * label shows it.
	 */
	@Test
	public void nameEditedInPlaceRenamesTheActor() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("labels");
		// The project must exist and be open before the diagram and model files can be created in
		// it.
		project.create(null);
		project.open(null);
		UMLUseCaseDiagramEditorUtil.openEditor(UMLUseCaseDiagramEditorUtil.createDiagramAndModel(
				URI.createPlatformResourceURI("/labels/shop.ucs", true),
				URI.createPlatformResourceURI("/labels/shop.uml", true), new NullProgressMonitor()));
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLUseCaseDiagramEditor editor = (UMLUseCaseDiagramEditor) page.getActiveEditor();
		UseCaseDiagramEditPart diagramPart = (UseCaseDiagramEditPart) editor.getDiagramGraphicalViewer()
				.getContents();
		Actor customer = UMLFactory.eINSTANCE.createActor();
		customer.setName("Customer");
		UseCaseCommandBuilder builder = new UseCaseCommandBuilder(diagramPart);
		// The actor is placed at 40,60; executePendingCommand then runs the creation.
		builder.addCreateCommand(customer, new Point(40, 60));
		builder.executePendingCommand();
		ActorNameEditPart label = null;
		// The diagram's first child is taken as the actor's node, and its name label is searched
		// among that node's children.
		for (Object child : ((EditPart) diagramPart.getChildren().get(0)).getChildren()) {
			if (child instanceof ActorNameEditPart) {
				label = (ActorNameEditPart) child;
			}
		}

		DirectEditRequest request = new DirectEditRequest(RequestConstants.REQ_DIRECT_EDIT);
		// The cell editor needs a parent composite, so the viewer's control is used; it is
		// disposed once the command has run.
		TextCellEditor cellEditor = new TextCellEditor((Composite) editor.getDiagramGraphicalViewer().getControl());
		cellEditor.setValue("Clerk");
		request.setCellEditor(cellEditor);
		// Running through the command stack puts the rename on the editor's undo history.
		label.getViewer().getEditDomain().getCommandStack().execute(label.getCommand(request));
		cellEditor.dispose();

		assertEquals("Clerk", ((Actor) label.resolveSemanticElement()).getName());
		assertEquals("Clerk", label.getLabelText());
		// Passing false closes the editor without saving the diagram.
		page.closeEditor(editor, false);
	}
}
