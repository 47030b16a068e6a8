/*
 * Checks how ProjectResource resolves URI fragments into projects-model objects and builds
 * fragments for them, and that a .pdd diagram file keeps its links into that model when it is
 * saved and then loaded into a fresh resource set. The plugins helper loads the model resource by
 * URI and adds the named projects to its diagram, so fragments such as "a->b" or "/a" have
 * projects to resolve against. It runs as plain JUnit, using a temporary folder for the saved
 * file.
 */
package com.obvelin.uml.projectui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectResourceTest {

	/**
	 * The rule gives each test a fresh directory and deletes it after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The plugins resource of the set, with the named projects already in its diagram. */
	private static Diagram plugins(ProjectResourceSet set, URI uri, String[] names) {
		// Loads on demand; the assertion fixes that the set serves a ProjectResource both for the
		// bare "plugins" URI and for the plugins folder's file URI.
		Resource resource = set.getResource(uri, true);
		assertTrue(resource instanceof ProjectResource);
		// The fragment "/" resolves to the diagram root.
		Diagram diagram = (Diagram) resource.getEObject("/");
		for (int i = 0; i < names.length; i++) {
			Project project = ProjectsFactory.eINSTANCE.createProject();
			project.setName(names[i]);
			diagram.getProjects().add(project);
		}
		return diagram;
	}

	@Test
	public void fragmentsNameDependenciesExtensionsAndLibraries() {
		ProjectResourceSet set = new ProjectResourceSet();
		Diagram diagram = plugins(set, URI.createURI("plugins"), new String[] { "a", "b" });
		Resource resource = diagram.eResource();

		// "a->b" names a dependency from project a to project b. A second lookup returns the same
		// object, and getURIFragment gives the fragment back, so fragments round-trip.
		Dependency dependency = (Dependency) resource.getEObject("a->b");
		assertEquals("a", dependency.getSource().getName());
		assertEquals("b", dependency.getTarget().getName());
		assertSame(dependency, resource.getEObject("a->b"));
		assertEquals("a->b", resource.getURIFragment(dependency));

		// "b::a" resolves to an extension whose source is b; only its source is checked here.
		Extension extension = (Extension) resource.getEObject("b::a");
		assertEquals("b", extension.getSource().getName());
		assertSame(extension, resource.getEObject("b::a"));
		assertEquals("b::a", resource.getURIFragment(extension));

		// "a.jar/lib.jar" gives a library named lib.jar that sits in project a's libraries, while
		// project a itself has the fragment "/a".
		Library library = (Library) resource.getEObject("a.jar/lib.jar");
		assertEquals("lib.jar", library.getName());
		assertTrue(diagram.findProject("a").getLibraries().contains(library));
		assertEquals("/a", resource.getURIFragment(diagram.findProject("a")));

		// A library fragment for a project the diagram lacks still resolves, but to a library with
		// no container.
		Library stray = (Library) resource.getEObject("c.jar/lib.jar");
		assertNull(stray.eContainer());
	}

	@Test
	public void diagramFileKeepsItsLinksToTheProjectsModel() throws Exception {
		URI pdd = URI.createFileURI(new File(folder.getRoot(), ProjectResourceSet.DEFAULT_PROJECTS_FILE).getPath());
		// The plugins URI is the pdd's sibling: same folder, last segment swapped for
		// PLUGINS_FOLDER.
		URI plugins = pdd.trimSegments(1).appendSegment(ProjectResourceSet.PLUGINS_FOLDER);

		ProjectResourceSet set = new ProjectResourceSet();
		// Plain XMI for the pdd extension, so the diagram file is an ordinary resource, as the
		// next assertion checks, while the model stays a ProjectResource.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ProjectResourceSet.PDD_EXTENSION, new XMIResourceFactoryImpl());
		Diagram model = plugins(set, plugins, new String[] { "a", "b" });
		Resource file = set.createResource(pdd);
		assertTrue(!(file instanceof ProjectResource));
		org.eclipse.gmf.runtime.notation.Diagram view = NotationFactory.eINSTANCE.createDiagram();
		Node node = view.createChild(NotationPackage.eINSTANCE.getNode());
		node.setElement(model.findProject("b"));
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		view.insertEdge(edge);
		edge.setElement(model.eResource().getEObject("a->b"));
		file.getContents().add(view);
		// The node and edge refer to objects in the other resource, so the saved file stores them
		// as cross-resource references.
		file.save(null);

		// The model was never saved, so its projects exist only because the helper adds them; the
		// second set must load and fill the model the same way before the diagram's references can
		// resolve.
		ProjectResourceSet again = new ProjectResourceSet();
		again.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ProjectResourceSet.PDD_EXTENSION, new XMIResourceFactoryImpl());
		Diagram loaded = plugins(again, plugins, new String[] { "a", "b" });
		view = (org.eclipse.gmf.runtime.notation.Diagram) again.getResource(pdd, true).getContents().get(0);
		// Identity checks show that the reloaded node and edge resolve to objects in the refilled
		// model, not to proxies or copies.
		assertSame(loaded.findProject("b"), ((Node) view.getChildren().get(0)).getElement());
		Dependency dependency = (Dependency) ((Edge) view.getEdges().get(0)).getElement();
		assertSame(loaded.findProject("a"), dependency.getSource());
		assertSame(loaded.findProject("b"), dependency.getTarget());
	}
}
