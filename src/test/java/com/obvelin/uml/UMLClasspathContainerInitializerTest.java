package com.obvelin.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

@RunWith(InHost.class)
public class UMLClasspathContainerInitializerTest {

	/**
	 * A Java project naming the UML container gets the annotations library under OBVELIN_MODEL_HOME
	 * from the registered initializer; the library is shipped, so the project has no build path
	 * problem.
	 */
	@Test
	public void containerHoldsTheAnnotationsLibrary() throws Exception {
		assertHoldsTheAnnotationsLibrary("container", "com.obvelin.uml.CONTAINER");
	}

	/** A project set up by an older release names the legacy container id; it resolves the same way. */
	@Test
	public void legacyContainerHoldsTheAnnotationsLibrary() throws Exception {
		assertHoldsTheAnnotationsLibrary("legacyContainer", UMLPlugin.LEGACY_CONTAINER_ID);
	}

	private static void assertHoldsTheAnnotationsLibrary(String name, String containerId) throws Exception {
		IProject project = JavaProjects.create(name);
		IJavaProject javaProject = JavaCore.create(project);
		Path id = new Path(containerId);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()),
				JavaCore.newContainerEntry(id) }, null);
		IClasspathEntry[] entries = JavaCore.getClasspathContainer(id, javaProject).getClasspathEntries();
		assertEquals(1, entries.length);
		assertEquals(JavaCore.getClasspathVariable(UMLPlugin.MODEL_HOME_VARIABLE).append("uml.annotations.jar"),
				entries[0].getPath());
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		for (IMarker problem : project.findMarkers(IJavaModelMarker.BUILDPATH_PROBLEM_MARKER, false, IResource.DEPTH_ZERO)) {
			fail(String.valueOf(problem.getAttribute(IMarker.MESSAGE)));
		}
	}
}
