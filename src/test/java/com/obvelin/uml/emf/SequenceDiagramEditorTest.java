/*
 * Writes a sequence diagram for a new Ecore package into a fresh project and checks that the
 * workbench maps its file name to SequenceDiagramEditor. It then loads the file through the edit
 * context's factory into the editor's editing domain and checks the type of the root part the
 * editor's part factory builds.
 */
package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.DiagramRootEditPart2;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

@RunWith(InHost.class)
public class SequenceDiagramEditorTest {

	/**
	 * A package's .esd opens in the EMF sequence diagram editor, which behind setInput's licence
	 * check loads it and builds its diagram part.
	 */
	@Test
	public void packageSequenceDiagramOpensInTheEditor() throws Exception {
		IProject project = JavaProjects.create("emfSequence");
		// The context found here both creates the file and later loads it, so the writer and the
		// reader share one edit model factory.
		EditContext context = EditorRegistry.findEditor("emf-1.0", "b");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		IFile esd = DiagramResourceHelper.createSequenceDiagramFile(context, pkg, project, project.getFile("shop.esd"),
				DiagramOptionsFactory.newSequenceOptions(), UMLPlugin.PROGRESS_MONITOR);
		assertEquals(SequenceDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(esd.getName()).getId());

		SequenceDiagramEditor editor = new SequenceDiagramEditor();
		// The diagram loads from the context found above rather than from
		// editor.getModelStorage(), paired with the editor's own editing domain.
		DiagramEditModel diagram = context.getEditModelFactory().loadDiagram(editor.getEditingDomain(), esd, null);
		assertTrue(editor.createEditPartFactory().createEditPart(null, diagram) instanceof DiagramRootEditPart2);
	}
}
