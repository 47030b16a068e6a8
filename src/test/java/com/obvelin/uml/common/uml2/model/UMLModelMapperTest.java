/*
 * Checks, inside the host via the InHost runner, that a UML classifier bound to a JDT type follows
 * edits made to that type. Each test makes a Java project whose root is its source folder, creates
 * shop/Order.java, binds Order with bindsJavaToUMLModel, edits the type through the JDT, and calls
 * resyncStructure before reading the classifier. Each test uses its own project name, since
 * creating a project that already exists fails.
 */
package com.obvelin.uml.common.uml2.model;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obvelin.host.InHost;
import com.obvelin.uml.dialogs.ProjectContextHandle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.Classifier;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class UMLModelMapperTest {

	/** A classifier follows its Java type: a field and a method added to the source appear in it on resync. */
	@Test
	public void classifierFollowsTheMembersAddedToItsType() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shopSync");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// The Java nature only takes effect once the changed description is set back on the
		// project.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		// The project root itself is the source folder, so the package fragment root asked for
		// below is the project; output goes to bin.
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()) },
				project.getFullPath().append("bin"), null);
		IType order = javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null)
				.createCompilationUnit("Order.java", "package shop;\npublic class Order {\n}\n", true, null)
				.getType("Order");
		UMLModelMapper mapper = new UMLModelMapper(new ProjectContextHandle(project), new NullProgressMonitor());
		Classifier classifier = mapper.bindsJavaToUMLModel(order);
		// Before the edit Order has no members, so no attribute named count exists; a null type
		// matches any type.
		assertNull(classifier.getAttribute("count", null));

		order.createField("private int count;\n", null, true, null);
		order.createMethod("public int total() {\n\treturn count;\n}\n", null, true, null);
		// The field and method were added only to the Java type, so they reach the classifier
		// through this resync.
		mapper.resyncStructure(classifier, order, true);

		assertNotNull(classifier.getAttribute("count", null));
		assertNotNull(classifier.getOperation("total", null, null));
	}

	/** A nested type renamed in the source renames its nested classifier on resync. */
	@Test
	public void renamedNestedTypeRenamesItsClassifier() throws Exception {
		IType order = createType("shopNested", "package shop;\npublic class Order {\n\tpublic static class Line {\n\t}\n}\n");
		UMLModelMapper mapper = new UMLModelMapper(new ProjectContextHandle(order.getJavaProject().getProject()), new NullProgressMonitor());
		org.eclipse.uml2.uml.Class classifier = (org.eclipse.uml2.uml.Class) mapper.bindsJavaToUMLModel(order);
		// A first resync brings the nested type Line into the classifier before the rename is
		// tried.
		mapper.resyncStructure(classifier, order, true);
		assertNotNull(classifier.getNestedClassifier("Line"));

		// The rename is a delete plus a new nested type Item: after the resync Line must be gone,
		// not kept beside Item.
		order.getType("Line").delete(true, null);
		order.createType("public static class Item {\n}\n", null, true, null);
		mapper.resyncStructure(classifier, order, true);

		assertNotNull(classifier.getNestedClassifier("Item"));
		assertNull(classifier.getNestedClassifier("Line"));
	}

	/**
	 * Same setup as the first test, with the given project name and source for shop/Order.java;
	 * returns the type Order.
	 */
	private static IType createType(String projectName, String source) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()) },
				project.getFullPath().append("bin"), null);
		return javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null)
				.createCompilationUnit("Order.java", source, true, null).getType("Order");
	}
}
