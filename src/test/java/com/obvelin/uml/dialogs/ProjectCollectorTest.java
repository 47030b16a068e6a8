package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectCollectorTest {

	/**
	 * Check Diagrams' two halves (the diagram files' read-only test itself cannot be set up here:
	 * the host runs as root, for whom no file is read-only): the selected writable unit's class is
	 * collected under the check's scope, and a diagram file showing that class names it.
	 */
	@Test
	public void diagramFileShowingTheSelectedWritableClassNamesIt() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("checked", "src");
		ICompilationUnit unit = javaProject.getPackageFragmentRoot(javaProject.getProject().getFolder("src"))
				.createPackageFragment("p", true, null).createCompilationUnit("A.java", "package p;\npublic class A {\n}\n", true, null);
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		ClassEditModel shown = EditmodelFactory.defaultFactory.createClassEditModel();
		shown.setComment("p/A");
		diagram.getChildEditModels().add(shown);
		Resource saved = new XMIResourceImpl(URI.createURI("a.ucd"));
		saved.getContents().add(diagram);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		saved.save(out, null);
		IFile file = javaProject.getProject().getFile("a.ucd");
		file.create(new ByteArrayInputStream(out.toByteArray()), true, null);

		ProjectCollector collector = new NonJavaProjectCollector(javaProject.getProject());
		TypeCollector.collectFromUnit(unit, collector.getItems(), 2);
		ProjectResult result = new ProjectResult(javaProject.getProject());
		collector.checkFile(file, result);

		assertEquals(1, result.size());
		ResourceTypeSet types = (ResourceTypeSet) result.iterator().next();
		assertEquals(file, types.getFile());
		assertEquals("[p/A]", java.util.Arrays.asList(types.toArray()).toString());
	}
}
