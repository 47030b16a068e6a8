package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;

@RunWith(InHost.class)
public class ModelFileWriterTest {

	/**
	 * What the EMF Class Diagram wizard's Finish does behind its licence check (its page validates
	 * through LicenseManager.canCreateDiagram): the EMF class context's writer saves the new
	 * package as .ecore, which the package picker then lists, and the class diagram of the package
	 * is written beside it.
	 */
	@Test
	public void newPackageModelAndItsClassDiagramAreWritten() throws Exception {
		IProject project = JavaProjects.create("emfdiagram");
		EditContext context = EditorRegistry.findEditor("emf-1.0", "a");
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("shop");
		pkg.setNsPrefix("shop");
		pkg.setNsURI("http://shop");

		IFile ecore = ((ModelFileWriter) context.getEditModelFactory()).saveModelFile(project.getFile("shop.ecore"), pkg, null);
		assertTrue(ecore.exists());
		EPackage[] listed = DiagramResourceHelper.getEPackages(project);
		assertEquals(1, listed.length);
		assertEquals("shop", listed[0].getName());
		IFile diagram = DiagramResourceHelper.createClassDiagramFile(context, pkg, project, project.getFile("emfdiagram.ecd"),
				DiagramOptionsFactory.newClassOptions(), UMLPlugin.PROGRESS_MONITOR);
		assertTrue(diagram.exists());
	}
}
