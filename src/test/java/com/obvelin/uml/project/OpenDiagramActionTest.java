package com.obvelin.uml.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.ProjectDiagramCreateCommand;
import com.obvelin.uml.diagram.support.CommandExecutionRunnable;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.projectui.ProjectResourceSet;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class OpenDiagramActionTest {

	private static IJavaProject javaProject(String name, IClasspathEntry[] classpath) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(classpath, project.getFullPath().append("bin"), null);
		return javaProject;
	}

	/**
	 * Two selected Java projects, a requiring b, enable the action; behind run's licence check the
	 * diagram it builds into Projects.pdd shows both projects and the dependency from a to b.
	 */
	@Test
	public void diagramOfTwoDependentProjectsShowsBothAndTheirDependency() throws Exception {
		IJavaProject b = javaProject("pb", new IClasspathEntry[0]);
		IJavaProject a = javaProject("pa", new IClasspathEntry[] { JavaCore.newProjectEntry(b.getPath()) });
		OpenDiagramAction action = new OpenDiagramAction();
		Action item = new Action() {
		};
		action.selectionChanged(item, new StructuredSelection(new Object[] { a, b }));
		assertTrue(item.isEnabled());
		assertSame(a.getProject(), action.project);

		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE.createProjectDiagramOptions();
		options.setWeightOption(0);
		options.setWireOption(15);
		options.setProjectNames(Arrays.asList(action.selectedProjects));
		ProjectResourceSet set = new ProjectResourceSet();
		set.setEditingDomain(GMFEditingDomainFactory.INSTANCE.createEditingDomain(set));
		IFile pdd = a.getProject().getFile("Projects.pdd");
		ProjectDiagramCreateCommand command = new ProjectDiagramCreateCommand(set, pdd, options);
		new CommandExecutionRunnable(action, command).run(new NullProgressMonitor());
		Resource resource = (Resource) command.getCommandResult().getReturnValue();
		resource.save(null);
		assertTrue(pdd.exists());

		Diagram diagram = (Diagram) resource.getContents().get(0);
		assertEquals(2, diagram.getChildren().size());
		assertEquals(1, diagram.getEdges().size());
		Dependency dependency = (Dependency) ((Edge) diagram.getEdges().get(0)).getElement();
		assertEquals("pa", dependency.getSource().getName());
		assertEquals("pb", dependency.getTarget().getName());
		assertEquals("pb", ((Project) ((View) ((Edge) diagram.getEdges().get(0)).getTarget()).getElement()).getName());
	}
}
