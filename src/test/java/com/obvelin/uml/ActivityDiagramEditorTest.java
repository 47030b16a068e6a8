package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.ActivityInstanceEditPart;
import com.obvelin.uml.diagram.ClassModelCreator;
import com.obvelin.uml.diagram.LayoutEditPart2;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

@RunWith(InHost.class)
public class ActivityDiagramEditorTest {

	/**
	 * What the activity editor does behind the licence check of its setInput: it loads the file the
	 * New wizard wrote through its context, and its own part factory builds the diagram part and,
	 * for an activity instance made by the instance tool, its part. Its tool bar starts on the
	 * select tool.
	 */
	@Test
	public void editorPartsOfANewDiagramAndItsInstance() throws Exception {
		IProject project = JavaProjects.create("acEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.ActivityDiagramNewWizard", project, null);

		ActivityDiagramEditor editor = new ActivityDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		GraphicalEditModel instance = new ClassModelCreator().map(diagram);
		diagram.addChild(instance);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof LayoutEditPart2);
		assertTrue(parts.createEditPart(null, instance) instanceof ActivityInstanceEditPart);

		assertTrue(NewDiagrams.startsOnSelectTool(editor));
	}
}
