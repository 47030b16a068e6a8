package com.obvelin.uml.std;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.AnnotationUtil;
import com.obvelin.uml.dialogs.ChangeOperation;
import com.obvelin.uml.dialogs.ProjectOperationBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class JavaResourceChangeListenerTest {

	private static IProject project(String name, String[] natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(natures);
		project.setDescription(description, null);
		return project;
	}

	/**
	 * Java changes are followed only in Java projects with the UML nature, and not while a build
	 * session rewrites the project's sources.
	 */
	@Test
	public void followsUmlProjectsOutsideBuildSessions() throws Exception {
		IProject plain = project("plainJava", new String[] { JavaCore.NATURE_ID });
		IProject uml = project("umlJava", new String[] { JavaCore.NATURE_ID, "com.obvelin.additional.Nature" });
		JavaResourceChangeListener listener = new JavaResourceChangeListener();
		try {
			assertTrue(listener.shouldIgnoreProject(plain));
			assertFalse(listener.shouldIgnoreProject(uml));
			AnnotationUtil.beginSession(uml);
			assertTrue(listener.shouldIgnoreProject(uml));
			AnnotationUtil.endSession(uml);
			assertFalse(listener.shouldIgnoreProject(uml));
		} finally {
			listener.resetTrackers();
		}
	}

	/**
	 * Without a licence the project's model is the disabled one: a changed type and a removed unit
	 * of a UML project, queued as the Java change listeners queue them, apply nothing when the queue
	 * runs, and the run ends without an exception.
	 */
	@Test
	public void editsOfAnUnlicensedUmlProjectApplyNothing() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("umlEdits", "");
		IProject uml = javaProject.getProject();
		IProjectDescription description = uml.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, "com.obvelin.additional.Nature" });
		uml.setDescription(description, null);
		ICompilationUnit unit = javaProject.getPackageFragmentRoot(uml).createPackageFragment("shop", true, null)
				.createCompilationUnit("Order.java", "package shop;\npublic class Order {\n}\n", true, null);
		JavaResourceChangeListener listener = new JavaResourceChangeListener();
		try {
			listener.notifier.queueChange(uml, unit.getType("Order"), false);
			listener.notifier.queueRemove(uml, unit, false);
			listener.runNotifier();
			assertTrue(listener.isQueueEmpty());
		} finally {
			listener.resetTrackers();
		}
	}

	/**
	 * A change runs on its UML project and on the dependents listed for it, except a dependent the
	 * listener ignores.
	 */
	@Test
	public void changeSkipsIgnoredDependents() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("umlMain", "");
		IProject uml = javaProject.getProject();
		IProjectDescription description = uml.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID, "com.obvelin.additional.Nature" });
		uml.setDescription(description, null);
		IProject plain = project("plainDependent", new String[] { JavaCore.NATURE_ID });
		final int[] runs = new int[1];
		JavaResourceChangeListener listener = new JavaResourceChangeListener();
		ChangeOperation change = new ChangeOperation(listener, uml, javaProject) {
			protected void execute(ProjectOperationBase operation) {
				runs[0]++;
			}

			protected void undo(ProjectOperationBase operation) {
			}
		};
		HashMap dependents = new HashMap();
		dependents.put(uml, new HashSet(Collections.singleton(plain)));
		try {
			change.executeAll(dependents);
			assertEquals(1, runs[0]);
		} finally {
			listener.resetTrackers();
		}
	}
}
