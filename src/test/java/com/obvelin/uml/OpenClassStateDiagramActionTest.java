/*
 * Checks that the State Machine Code action, given a Java type as its selection, writes that
 * type's .utd state diagram in the same package folder as the type's source file.
 */
package com.obvelin.uml;

import static org.junit.Assert.assertTrue;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class OpenClassStateDiagramActionTest {

	/** On a type, the State Machine Code action writes the type's state diagram (.utd) beside its unit. */
	@Test
	public void actionWritesTheStateDiagramOfTheType() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("statecode", "src");
		IProject project = javaProject.getProject();
		IPackageFragmentRoot root = javaProject.getPackageFragmentRoot(project.getFolder("src"));
		root.createPackageFragment("p", true, null).createCompilationUnit("Door.java",
				"package p;\npublic class Door {\n}\n", true, null);

		OpenClassStateDiagramAction action = new OpenClassStateDiagramAction();
		// The selection is handed to the action before run, as the workbench would do. The IAction
		// argument is null in both calls.
		action.selectionChanged(null, new StructuredSelection(javaProject.findType("p.Door")));
		action.run(null);
		// Any editors the run opened are closed without saving before the file check.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
		assertTrue(project.getFile("src/p/Door.utd").exists());
	}
}
