/*
 * Checks the key strings ModelKeys builds for projects, dependencies, extensions and libraries of
 * a projects diagram. It also checks that setting one end of each reference updates the opposite
 * end. The project helper names a project and adds it to the diagram, which sets its diagram
 * back-reference.
 */
package com.obvelin.uml.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import org.junit.Test;

public class ModelKeysTest {

	private static Project project(Diagram diagram, String name) {
		Project project = ProjectsFactory.eINSTANCE.createProject();
		project.setName(name);
		diagram.getProjects().add(project);
		return project;
	}

	@Test
	public void keysFollowTheBidirectionalModel() {
		Diagram diagram = ProjectsFactory.eINSTANCE.createDiagram();
		Project a = project(diagram, "a.core");
		Project b = project(diagram, "b.ui");
		assertSame(diagram, b.getDiagram());
		assertSame(b, diagram.findProject("b.ui"));

		Dependency dependency = ProjectsFactory.eINSTANCE.createDependency();
		// Only source and target are set, yet the projects' dependency lists must fill as well, as
		// the next assertions check.
		dependency.setSource(a);
		dependency.setTarget(b);
		assertTrue(a.getDependencies().contains(dependency));
		assertTrue(b.getTargetDependencies().contains(dependency));
		assertEquals("a.core->b.ui", ModelKeys.dependencyKey(dependency));

		Extension extension = ProjectsFactory.eINSTANCE.createExtension();
		extension.setSource(a);
		extension.setTarget(b);
		assertTrue(a.getExtensions().contains(extension));
		assertEquals("a.core::b.ui", ModelKeys.extensionKey(extension));

		Library library = ProjectsFactory.eINSTANCE.createLibrary();
		library.setName("lib.jar");
		a.getLibraries().add(library);
		// The library key is the owning project's name plus ".jar", then "/" and the library's
		// name: "a.core" gives "a.core.jar/lib.jar".
		assertEquals("a.core.jar/lib.jar", ModelKeys.libraryKey(library));
		// The project key is its name after a slash.
		assertEquals("/b.ui", ModelKeys.projectKey(b));
	}

	@Test
	public void aNameWithoutADotHasAnEmptyParent() {
		assertEquals("a.b", ModelKeys.parentName("a.b.C"));
		// A name without a dot gives the empty string, not null.
		assertEquals("", ModelKeys.parentName("C"));
	}
}
