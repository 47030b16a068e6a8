package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.RefreshingContainerEditPart;
import com.obvelin.uml.diagram.SubjectNode;
import com.obvelin.uml.diagram.SystemEditPart;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class UseCaseDiagramEditorTest {

	/**
	 * What the use-case editor does behind the licence check of its setInput: it loads the file the
	 * New wizard wrote through its context, and its own part factory builds the diagram part and,
	 * for a system made by the system tool, the system part. Its tool bar starts on the select tool.
	 */
	@Test
	public void editorPartsOfANewDiagramAndItsSystem() throws Exception {
		IProject project = JavaProjects.create("ucEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.UseCaseDiagramNewWizard", project, null);

		UseCaseDiagramEditor editor = new UseCaseDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel system = new SubjectNode().map(diagram);
		diagram.addChild(system);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof RefreshingContainerEditPart);
		assertTrue(parts.createEditPart(null, system) instanceof SystemEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
