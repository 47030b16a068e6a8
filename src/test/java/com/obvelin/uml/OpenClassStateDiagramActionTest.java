package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class OpenClassStateDiagramActionTest {

	/** On a type, the State Machine Code action writes the type's state diagram (.utd) beside its unit. */
	@Test
	public void actionWritesTheStateDiagramOfTheType() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("statecode");
		project.create(null);
		project.open(null);
		IProjectDescription desc = project.getDescription();
		desc.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(desc, null);
		IJavaProject javaProject = JavaCore.create(project);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, null);
		IPackageFragmentRoot root = javaProject.getPackageFragmentRoot(src);
		root.createPackageFragment("p", true, null).createCompilationUnit("Door.java",
				"package p;\npublic class Door {\n}\n", true, null);

		OpenClassStateDiagramAction action = new OpenClassStateDiagramAction();
		action.selectionChanged(null, new StructuredSelection(javaProject.findType("p.Door")));
		action.run(null);
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		assertTrue(project.getFile("src/p/Door.utd").exists());
	}
}
