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
import com.obvelin.uml.diagram.DefaultEditModelTool;
import com.obvelin.uml.diagram.LayoutContainerEditPart;
import com.obvelin.uml.diagram.NodeEditPart2;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class DeploymentDiagramEditorTest {

	/**
	 * The .edd file the EMF New wizard writes opens in the EMF deployment editor; behind the
	 * licence check of its setInput the editor loads it through its context, its part factory
	 * builds the diagram part and the part of a node made by the node tool, and its tool bar
	 * starts on the select tool.
	 */
	@Test
	public void newDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("eddEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.DeploymentDiagramNewWizard", project, null);
		assertEquals(DeploymentDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

		DeploymentDiagramEditor editor = new DeploymentDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel node = new DefaultEditModelTool().map(diagram);
		diagram.addChild(node);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutContainerEditPart);
		assertTrue(parts.createEditPart(null, node) instanceof NodeEditPart2);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
