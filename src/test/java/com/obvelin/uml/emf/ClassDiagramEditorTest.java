package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.dialogs.DiagramResourceHelper;

@RunWith(InHost.class)
public class ClassDiagramEditorTest {

	/**
	 * .ecd files open in the EMF class diagram editor, and opening the package's .ecore opens its
	 * diagram beside it; behind setInput's licence check the loaded diagram takes that .ecore as
	 * its model resource (a change to it reloads the diagram), not the diagram file itself. It
	 * reads as an EMF diagram: the helper gives it its context key, not its options' type.
	 */
	@Test
	public void packageFileOpensItsDiagramAndIsItsModelResource() throws Exception {
		IProject project = JavaProjects.create("emfeditor");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");
		IFile ecore = ((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		IFile ecd = DiagramResourceHelper.createClassDiagramFile(context, pkg, project, project.getFile("shop.ecd"),
				DiagramOptionsFactory.newClassOptions(), UMLPlugin.PROGRESS_MONITOR);
		assertEquals(ClassDiagramEditor.class.getName(),
				PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor("shop.ecd").getId());

		ClassDiagramEditor editor = new ClassDiagramEditor();
		assertEquals(ecd, editor.toFileEditorInput(new FileEditorInput(ecore)).getFile());
		editor.model = context.getEditModelFactory().loadDiagram(editor.getEditingDomain(), ecd, null);
		assertTrue(editor.isModelResource(ecore));
		assertFalse(editor.isModelResource(ecd));
		assertTrue(ClassDiagramOptionsUtil.isEmfType(editor.model));
	}
}
