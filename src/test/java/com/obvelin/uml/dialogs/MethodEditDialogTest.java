/*
 * Checks that a MethodEditDialog built for a new method exposes the given body and return type
 * through its operation element, with an empty Javadoc. A dynamic proxy implements
 * ClassifierEditModel and answers only getProject and getModelObject, so the dialog reads its
 * project and owning JDT type through them.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class MethodEditDialogTest {

	/**
	 * A dialog for a new method, given its name, return type and body: the body is the method's
	 * implementation and the return type its return type; it has no Javadoc.
	 */
	@Test
	public void givenBodyIsTheNewMethodsImplementation() throws Exception {
		// The shop package and the Cart unit are created in the package fragment root at the
		// project itself, so the owner's model object is a real JDT type.
		IJavaProject javaProject = JavaProjects.withSource("methodDialog", "");
		final IProject project = javaProject.getProject();
		final IType cart = javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null)
				.createCompilationUnit("Cart.java", "package shop;\npublic class Cart {\n}\n", true, null)
				.getType("Cart");
		// Every other ClassifierEditModel method returns null, so the dialog's constructor may
		// only call getProject and getModelObject; a call to a method that returns a primitive
		// would throw a NullPointerException when the proxy unboxes the null.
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

		// The arguments are a null parent shell, the proxy owner, the name "total", the return
		// type "int", the body "return 0;" and two false flags.
		MethodEditDialog dialog = new MethodEditDialog(null, owner, "total", "int", "return 0;", false, false);
		OperationElement operation = dialog.getOperationElement();
		assertEquals("return 0;", operation.getImplementation());
		assertEquals("int", operation.getReturnType());
		// The cast expects the dialog's operation element to be an OperationSpec; any other type
		// throws a ClassCastException here.
		assertEquals("", ((OperationSpec) operation).getJavaDoc());
	}
}
