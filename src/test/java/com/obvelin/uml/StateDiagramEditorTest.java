package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.StateDiagramEditPart;
import com.obvelin.uml.diagram.StateEditPart2;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class StateDiagramEditorTest {

	/**
	 * What the state editor does behind the licence check of its setInput: it loads the file the
	 * New wizard wrote through its context, and its own part factory builds the diagram part and,
	 * for a state made by the state tool, the state part. Its tool bar starts on the select tool.
	 */
	@Test
	public void editorPartsOfANewDiagramAndItsState() throws Exception {
		IProject project = JavaProjects.create("stEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.StateDiagramNewWizard", project, null);

		StateDiagramEditor editor = new StateDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel state = new StateModelProvider().map(diagram);
		diagram.addChild(state);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof StateDiagramEditPart);
		assertTrue(parts.createEditPart(null, state) instanceof StateEditPart2);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
