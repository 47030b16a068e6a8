package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.DiagramRootEditPart2;
import com.obvelin.uml.diagram.FrameCommand;
import com.obvelin.uml.diagram.InstanceEditPart2;
import com.obvelin.uml.diagram.SequenceMessageEditPart;
import com.obvelin.uml.diagram.WireEditPartFactory;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

@RunWith(InHost.class)
public class SequenceDiagramEditorTest {

	/**
	 * The New wizard's file opens in the sequence editor, and what the editor does behind the
	 * licence check of its setInput: it loads the file through its context, and its own part factory
	 * builds the diagram part and the parts of an instance and, as a connection, of a message; its tool
	 * bar is built from the edition's items.
	 */
	@Test
	public void editorPartsOfANewDiagramItsInstanceAndMessage() throws Exception {
		IProject project = JavaProjects.create("sdEditor");
		IFile file = NewDiagrams.create("com.obvelin.uml.SequenceDiagramNewWizard", project, null);

		assertEquals("com.obvelin.uml.SequenceDiagramEditor", PlatformUI.getWorkbench().getEditorRegistry()
				.getDefaultEditor(file.getName()).getId());
		SequenceDiagramEditor editor = new SequenceDiagramEditor();
		DiagramEditModel diagram = editor.getModelStorage().getEditModelFactory()
				.loadDiagram(editor.getEditingDomain(), file, null);
		assertTrue(diagram instanceof SequenceDiagramEditModel);

		EditPartFactory parts = editor.createEditPartFactory();
		assertTrue(parts.createEditPart(null, diagram) instanceof DiagramRootEditPart2);
		assertTrue(parts.createEditPart(null,
				EditmodelFactory.defaultFactory.createInstanceEditModel()) instanceof InstanceEditPart2);
		assertTrue(((WireEditPartFactory) parts).createConnectionEditPart(
				EditmodelFactory.defaultFactory.createSequenceMessageEditModel()) instanceof SequenceMessageEditPart);

		// the editor's tool bar takes the edition's items
		Shell shell = new Shell();
		try {
			assertNotNull(editor.createToolBar(shell));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * A frame changed from two compartments to one, then undone, redone and undone again, is back
	 * to its two compartments with their old names.
	 */
	@Test
	public void frameChangeUndoneAfterRedoRestoresTheCompartments() {
		FrameEditModel frame = EditmodelFactory.defaultFactory.createFrameEditModel();
		for (String name : new String[] { "if", "else" }) {
			FrameCompartmentEditModel compartment = EditmodelFactory.defaultFactory.createFrameCompartmentEditModel();
			compartment.setName(name);
			frame.addChild(compartment);
		}
		FrameCommand command = new FrameCommand(EditmodelFactory.defaultFactory.createSequenceDiagramEditModel(),
				frame, true);
		command.setFrameName("loop");
		command.setCompartmentNames(Arrays.asList("each"));

		command.execute();
		command.undo();
		command.redo();
		assertEquals(1, frame.getChildEditModels().size());
		command.undo();
		assertEquals(2, frame.getChildEditModels().size());
		assertEquals("if", ((FrameCompartmentEditModel) frame.getChildEditModels().get(0)).getName());
		assertEquals("else", ((FrameCompartmentEditModel) frame.getChildEditModels().get(1)).getName());
	}
}
