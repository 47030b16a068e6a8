package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.dialogs.AdditionalNature;

@RunWith(InHost.class)
public class DependencyBuilderTest {

	/**
	 * A changed class of a Java project with the additional nature runs the builder again; the
	 * class file path its visitor records (output folder dropped) names the changed type, the one
	 * handed to the model's updateType (the unlicensed model itself does nothing with it).
	 */
	@Test
	public void changedClassFileNamesTheTypeForTheModel() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("dependencyBuild", "src");
		try {
			AdditionalNature.addAdditionalNature(javaProject.getProject(), new NullProgressMonitor());
			javaProject.getProject().getFolder("src/p").create(true, true, null);
			IFile source = javaProject.getProject().getFile("src/p/A.java");
			source.create(new ByteArrayInputStream("package p; public class A {}".getBytes()), true, null);
			javaProject.getProject().build(IncrementalProjectBuilder.FULL_BUILD, null);
			source.setContents(new ByteArrayInputStream("package p; public class A { int a; }".getBytes()), true, false, null);
			DependencyBuilder.initialized = false;
			javaProject.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
			assertTrue(DependencyBuilder.initialized);

			IFile classFile = javaProject.getProject().getFile("bin/p/A.class");
			assertTrue(classFile.exists());
			Method toTypeName = DependencyBuilder.class.getDeclaredMethod("toTypeName", String.class);
			toTypeName.setAccessible(true);
			String name = (String) toTypeName.invoke(new DependencyBuilder(),
					classFile.getFullPath().removeFirstSegments(2).toOSString());
			IType type = UMLJavaBridge.findTypeByName(javaProject.getProject(), name);
			assertEquals("p.A", type.getFullyQualifiedName());
		} finally {
			javaProject.getProject().delete(true, true, null);
		}
	}
}
