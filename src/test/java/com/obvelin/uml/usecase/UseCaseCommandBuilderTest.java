/*
 * Checks that UseCaseCommandBuilder places a new actor on an open use case diagram, using the
 * running workbench. The test creates a project and a diagram and model pair, then opens the
 * editor. It queues and runs a create command at a point, then checks the diagram's model and edit
 * part children. Last, it saves, closes the editor and reads the .ucs file back in a fresh
 * resource set to check the stored node's element and bounds. The steps must run in this order:
 * the save has to come before the editor is closed without saving, and the reload sees only what
 * is on disk.
 */
package com.obvelin.uml.usecase;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditor;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseDiagramEditorUtil;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class UseCaseCommandBuilderTest {

	/**
	 * An actor put on an open use case diagram goes through the diagram's edit policies: it is created in the
	 * diagram's model with its name, shown where it was put, and saved with the diagram.
	 */
	@Test
	public void actorPutOnTheDiagramIsCreatedShownAndSaved() throws Exception {
		// Eclipse creates a project closed, so it is opened before any file is made in it.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("builder");
		project.create(null);
		project.open(null);
		URI diagramURI = URI.createPlatformResourceURI("/builder/shop.ucs", true);
		URI modelURI = URI.createPlatformResourceURI("/builder/shop.uml", true);
		// Opening the editor makes it the page's active editor, which the cast below relies on.
		UMLUseCaseDiagramEditorUtil.openEditor(UMLUseCaseDiagramEditorUtil.createDiagramAndModel(diagramURI,
				modelURI, new NullProgressMonitor()));
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLUseCaseDiagramEditor editor = (UMLUseCaseDiagramEditor) page.getActiveEditor();
		// The viewer's contents is the root edit part, cast here to the use case diagram's part.
		UseCaseDiagramEditPart diagramPart = (UseCaseDiagramEditPart) editor.getDiagramGraphicalViewer()
				.getContents();

		Actor customer = UMLFactory.eINSTANCE.createActor();
		customer.setName("Customer");
		UseCaseCommandBuilder builder = new UseCaseCommandBuilder(diagramPart);
		// Both calls come before any check; the asserts read the model only after
		// executePendingCommand has run.
		builder.addCreateCommand(customer, new Point(40, 60));
		builder.executePendingCommand();

		// The first packaged element is taken as the new actor, which holds while the freshly
		// created model has no other packaged element.
		Actor created = (Actor) ((Model) diagramPart.resolveSemanticElement()).getPackagedElements().get(0);
		assertEquals("Customer", created.getName());
		assertEquals(created, ((IGraphicalEditPart) diagramPart.getChildren().get(0)).resolveSemanticElement());
		editor.doSave(new NullProgressMonitor());
		// The diagram was already saved on the line above, so closing with false discards nothing.
		page.closeEditor(editor, false);

		// A new resource set reads the saved file rather than the editor's in-memory copy.
		ResourceSet reloaded = new ResourceSetImpl();
		Node node = (Node) ((Diagram) reloaded.getResource(diagramURI, true).getContents().get(0)).getChildren().get(0);
		assertEquals("Customer", ((Actor) node.getElement()).getName());
		// X and Y must equal the Point(40, 60) passed to addCreateCommand.
		assertEquals(40, ((Bounds) node.getLayoutConstraint()).getX());
		assertEquals(60, ((Bounds) node.getLayoutConstraint()).getY());
	}
}
