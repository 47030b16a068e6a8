package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.NewDiagrams;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramElementCreator;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.StateDiagramEditPart;
import com.obvelin.uml.diagram.StateEditPart2;
import com.obvelin.uml.diagram.StateModelProvider;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

@RunWith(InHost.class)
public class StateDiagramEditorTest {

	/**
	 * An .etd diagram of a package (no New wizard writes one: it is saved as the helper saves the
	 * other kinds) opens in the EMF state editor; behind the licence check of its setInput the editor
	 * loads it through its context, its part factory builds the diagram part and the part of a state,
	 * and its tool bar starts on the select tool.
	 */
	@Test
	public void diagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("etdEditor");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "d");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("door");
		StateDiagramOptions options = DiagramOptionsFactory.newStateOptions();
		StateDiagramEditModel created = context.getEditModelFactory().createStateDiagram(project, options);
		IFile file = DiagramResourceHelper.saveDiagramFile(created, new DiagramElementCreator(created, pkg, project, context),
				context, project.getFile("door.etd"), options, UMLPlugin.PROGRESS_MONITOR);
		assertEquals(StateDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName()).getId());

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
