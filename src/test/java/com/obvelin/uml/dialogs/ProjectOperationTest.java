/*
 * Checks inside the host that ProjectOperation maps the Java types of a freshly created project to
 * UML classifiers on demand. An abstract class and an interface are created in package shop. The
 * operation is asked for the class's classifier first without creating it and then with creation,
 * and the answers show that lookup and creation share one model.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectOperationTest {

	/**
	 * The std edition's model of a small Java project: a type gets its classifier only when asked to
	 * create it, in the UML package of its Java package, and the lookup then answers that classifier.
	 */
	@Test
	public void buildsTheClassifierOfATypeAndFindsItAgain() throws Exception {
		IJavaProject javaProject = JavaProjects.withSource("shopModel", "");
		IProject project = javaProject.getProject();
		// The packages are created under the root obtained for the project itself, which matches
		// the empty source path given above.
		IPackageFragment pack = javaProject.getPackageFragmentRoot(project).createPackageFragment("shop", true, null);
		IType order = pack.createCompilationUnit("Order.java", "package shop;\npublic abstract class Order {\n}\n",
				true, null).getType("Order");
		IType priced = pack.createCompilationUnit("Priced.java", "package shop;\npublic interface Priced {\n}\n",
				true, null).getType("Priced");

		ProjectOperation model = new ProjectOperation(project, new NullProgressMonitor());
		// With false the call only looks the classifier up, so before anything has been created it
		// returns null.
		assertNull(model.getClassifier(order, false));
		Classifier classifier = model.getClassifier(order, true);
		assertEquals("Order", classifier.getName());
		assertTrue(classifier.isAbstract());
		assertEquals("shop", classifier.getNamespace().getName());
		// The same instance, not an equal copy: the classifier made by the call with true is kept
		// by the operation and handed back.
		assertSame(classifier, model.getClassifier(order, false));
		// An interface type yields an Interface classifier, while the abstract class above kept
		// its abstract flag.
		assertTrue(model.getClassifier(priced, true) instanceof Interface);
	}
}
