/*
 * Builds a two-project model in memory and checks that running the diagram-root creation command
 * fills a separate diagram resource with a node per project and an edge for their dependency. A
 * second test checks the text and image the plug-in's adapter factory gives to model elements.
 * Both resources join the resource set of one editing domain, and the command runs against that
 * domain, so the views it creates can refer to the model objects and be compared to them by
 * identity.
 */
package com.obvelin.uml.project.projects.diagram.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.support.CreateDiagramRootCommand;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.util.Collections;

import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectsNewDiagramFileWizardTest {

	/**
	 * What the init action's wizard runs on finish: the diagram of a projects model holds a node per
	 * project and the edge of the dependency between them.
	 */
	@Test
	public void diagramOfAProjectsModelHoldsItsProjectsAndTheirDependency() throws Exception {
		// The GMF editing domain owns the resource set that both resources are added to; the
		// command below is handed the same domain.
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		// The "mem:" URIs only name the resources; nothing in this test saves either of them.
		Resource model = new XMIResourceImpl(URI.createURI("mem:/deps.projects"));
		Diagram root = ProjectsFactory.eINSTANCE.createDiagram();
		Project a = ProjectsFactory.eINSTANCE.createProject();
		a.setName("ia");
		Project b = ProjectsFactory.eINSTANCE.createProject();
		b.setName("ib");
		root.getProjects().add(a);
		root.getProjects().add(b);
		// Source a and target b give the dependency its direction, which the last assertion
		// depends on: the edge must end at b's node.
		Dependency dependency = ProjectsFactory.eINSTANCE.createDependency();
		dependency.setSource(a);
		dependency.setTarget(b);
		model.getContents().add(root);
		domain.getResourceSet().getResources().add(model);
		Resource diagramResource = new XMIResourceImpl(URI.createURI("mem:/deps.pdd"));
		domain.getResourceSet().getResources().add(diagramResource);

		// getFile only returns a handle, so the workspace file /p/deps.projects need not exist for
		// the wizard to be built.
		ProjectsNewDiagramFileWizard wizard = new ProjectsNewDiagramFileWizard(
				ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/p/deps.projects")),
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), StructuredSelection.EMPTY, root,
				domain);
		// The two trailing nulls are the progress monitor and the adaptable info that
		// IOperationHistory.execute accepts.
		OperationHistoryFactory.getOperationHistory().execute(
				new CreateDiagramRootCommand(wizard, domain, "init", Collections.EMPTY_LIST, diagramResource), null, null);

		// Fully qualified because the model's own Diagram type is imported under the same simple
		// name.
		org.eclipse.gmf.runtime.notation.Diagram diagram = (org.eclipse.gmf.runtime.notation.Diagram) diagramResource
				.getContents().get(0);
		// Two children, one for each of the projects ia and ib.
		assertEquals(2, diagram.getChildren().size());
		Edge edge = (Edge) diagram.getEdges().get(0);
		// The first edge must be backed by the very dependency object from the model, and its
		// target view by project b, not a copy.
		assertSame(dependency, edge.getElement());
		assertSame(b, edge.getTarget().getElement());
	}

	/**
	 * The init action's root element page labels the tree's model elements through the plug-in's
	 * adapter factory: the diagram root by its type string and image, a dependency by its type
	 * string and name.
	 */
	@Test
	public void rootElementPageLabelsTheModelByItsItemProviders() {
		// The label provider looks up item providers through the plug-in's adapter factory and is
		// disposed at the end of the test.
		AdapterFactoryLabelProvider labels = new AdapterFactoryLabelProvider(ProjectsDiagramEditorPlugin.getInstance()
				.getAdapterFactory());
		Diagram root = ProjectsFactory.eINSTANCE.createDiagram();
		Dependency dependency = ProjectsFactory.eINSTANCE.createDependency();
		// The name is appended to the type string, so "1.0" gives the label "Dependency 1.0".
		dependency.setName("1.0");
		assertEquals("Diagram", labels.getText(root));
		assertEquals("Dependency 1.0", labels.getText(dependency));
		assertNotNull(labels.getImage(root));
		labels.dispose();
	}
}
