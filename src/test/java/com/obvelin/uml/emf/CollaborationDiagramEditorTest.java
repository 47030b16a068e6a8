package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.diagram.CollaborationActorEditPart;
import com.obvelin.uml.diagram.DefaultEditModelCreator;
import com.obvelin.uml.diagram.LayoutContainerEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class CollaborationDiagramEditorTest {

	/**
	 * The .eld file the EMF New wizard writes opens in the EMF collaboration editor; behind the
	 * licence check of its setInput the editor loads it through its context, its part factory
	 * builds the diagram part and the part of an actor made by the actor tool, and its tool bar
	 * starts on the select tool.
	 */
	@Test
	public void newDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("eldEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.CollaborationDiagramNewWizard", project, null);
		assertEquals(CollaborationDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

		CollaborationDiagramEditor editor = new CollaborationDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel actor = new DefaultEditModelCreator().map(diagram);
		diagram.addChild(actor);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutContainerEditPart);
		assertTrue(parts.createEditPart(null, actor) instanceof CollaborationActorEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
