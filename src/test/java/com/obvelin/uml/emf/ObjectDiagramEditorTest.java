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
import com.obvelin.uml.diagram.DefaultEditModelCreator2;
import com.obvelin.uml.diagram.LayoutEditPart2;
import com.obvelin.uml.diagram.ObjectInstanceEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ObjectDiagramEditorTest {

	/**
	 * The .eod file the EMF New wizard writes opens in the EMF object editor; behind the licence
	 * check of its setInput the editor loads it through its context, its part factory builds the
	 * diagram part and the part of an object instance made by the instance tool, and its tool bar
	 * starts on the select tool.
	 */
	@Test
	public void newDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("eodEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.emf.ObjectDiagramNewWizard", project, null);
		assertEquals(ObjectDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

		ObjectDiagramEditor editor = new ObjectDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel instance = new DefaultEditModelCreator2().map(diagram);
		diagram.addChild(instance);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutEditPart2);
		assertTrue(parts.createEditPart(null, instance) instanceof ObjectInstanceEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
