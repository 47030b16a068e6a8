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
import com.obvelin.uml.diagram.ComponentEditPart;
import com.obvelin.uml.diagram.DefaultEditModelProvider3;
import com.obvelin.uml.diagram.LayoutContainerEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ComponentDiagramEditorTest {

	/**
	 * The .epd file the EMF New wizard writes opens in the EMF component editor; behind the
	 * licence check of its setInput the editor loads it through its context, its part factory
	 * builds the diagram part and the part of a component made by the component tool, and its
	 * tool bar starts on the select tool.
	 */
	@Test
	public void newDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("epdEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.ComponentDiagramNewWizard", project, null);
		assertEquals(ComponentDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

		ComponentDiagramEditor editor = new ComponentDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel component = new DefaultEditModelProvider3().map(diagram);
		diagram.addChild(component);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutContainerEditPart);
		assertTrue(parts.createEditPart(null, component) instanceof ComponentEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
