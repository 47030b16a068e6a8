/*
 * Edits a loaded method through an OperationElement and checks that the generated source replaces
 * the old method. A Java project with shop.Cart containing total(int) is built, and a proxy
 * ClassifierEditModel exposes the project and type. The element from AccessorResolver is loaded,
 * renamed, given a new parameter, exception and body, and then written by running the element
 * operation of ProjectSupportImpl as a TaskSequence step. The resulting source is compared with
 * all whitespace stripped.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class OperationSourceJobTest {

	/**
	 * The method dialog's command: an edited method (renamed, a parameter and an exception added,
	 * a new body) replaces the loaded one in its unit.
	 */
	@Test
	public void writesTheEditedMethodInPlaceOfTheOldOne() throws Exception {
		final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("operations");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		// Setting the Java nature on the description and writing it back makes the workspace
		// project a JDT project before its classpath is set.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IJavaProject javaProject = JavaCore.create(project);
		// The project folder itself is the only source entry, with output in "bin", so
		// getPackageFragmentRoot(project) names that root.
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath()) },
				project.getFullPath().append("bin"), null);
		final IType cart = javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null)
				.createCompilationUnit("Cart.java",
						"package shop;\npublic class Cart {\n\tpublic int total(int a) {\n\t\treturn a;\n\t}\n}\n", true, null)
				.getType("Cart");
		// The proxy answers only getProject and getModelObject and returns null for everything
		// else.
		ClassifierEditModel owner = (ClassifierEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ClassifierEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getProject"))
							return project;
						if (method.getName().equals("getModelObject"))
							return cart;
						return null;
					}
				});

		OperationElement operation = AccessorResolver.getInstance().createOperationElement(owner);
		// "I" is the JDT type signature for int; a mismatched signature would give a handle to a
		// method that does not exist.
		operation.load(owner, cart.getMethod("total", new String[] { "I" }));
		operation.setName("sum");
		// The parameter array replaces the whole list: "a" is kept and "b" is added after it.
		operation.setParameters(new MethodParameter[] { new MethodParameter("a", "int"), new MethodParameter("b", "int") });
		operation.addException("java.io.IOException");
		operation.setBody("return a + b;");
		TaskSequence steps = new TaskSequence();
		steps.addStep(new ProjectSupportImpl().getElementOperation(operation));
		// runAll must report success; a false result fails here before the source is inspected.
		assertTrue(steps.runAll(new NullProgressMonitor()));

		// Removing every whitespace character makes the check independent of formatting, so
		// "public int sum(int a, int b)" becomes "publicintsum(inta,intb)".
		String source = cart.getCompilationUnit().getSource().replaceAll("\\s", "");
		assertTrue(source, source.contains("publicintsum(inta,intb)throwsjava.io.IOException{returna+b;}"));
		// If the name "total" still appears, the edited method was added beside the old one
		// instead of replacing it.
		assertFalse(source, source.contains("total"));
	}
}
