/*
 * Tests that the attribute operation from the diagram factory, run as the only step of a
 * TaskSequence, writes accessors for a field into Java source. Each test builds its own project
 * holding a shop.Counter class with one private int field. It reads that field into a
 * PropertyElement through a proxied classifier owner, runs the operation, then checks the
 * compilation unit's source. The first test edits the attribute before running and expects a
 * getter and setter. The second runs it unedited and expects the source to be unchanged.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class AttributeCodeCommandTest {

	/**
	 * The attribute dialog's command (the edition's attribute operation): the field's getter and
	 * setter are written into its class.
	 */
	@Test
	public void writesTheGetterAndSetterOfTheField() throws Exception {
		IType counter = createCounter("attributes");
		PropertyElement attribute = readAttribute(counter);
		attribute.setName("count");
		attribute.setTypeName("int");
		attribute.setAccessorVisibility("public");
		assertTrue(run(attribute));

		// Stripping every whitespace character keeps the check independent of how the generated
		// code is indented or wrapped, so the expected strings are written without spaces: "public
		// int getCount()" becomes "publicintgetCount()". Passing the source as the message shows
		// the whole text when a check fails.
		String source = counter.getCompilationUnit().getSource().replaceAll("\\s", "");
		assertTrue(source, source.contains("publicintgetCount(){returncount;}"));
		assertTrue(source, source.contains("publicvoidsetCount(intcount){this.count=count;}"));
	}

	/**
	 * An attribute read and not edited writes nothing.
	 */
	@Test
	public void writesNothingForAnUneditedAttribute() throws Exception {
		IType counter = createCounter("unedited");
		String before = counter.getCompilationUnit().getSource();
		assertTrue(run(readAttribute(counter)));
		// The full text is compared with its whitespace kept, so even a reformatting of the file
		// would count as a write.
		assertEquals(before, counter.getCompilationUnit().getSource());
	}

	private static IType createCounter(String projectName) throws Exception {
		// The package fragment root is taken on the project itself, so the project folder serves
		// as the source root; the true arguments force creation over any existing content.
		IJavaProject javaProject = JavaProjects.withSource(projectName, "");
		return javaProject.getPackageFragmentRoot(javaProject.getProject()).createPackageFragment("shop", true, null)
				.createCompilationUnit("Counter.java", "package shop;\npublic class Counter {\n\tprivate int count;\n}\n", true, null)
				.getType("Counter");
	}

	/**
	 * The attribute model of the class's field, read as the dialog reads it.
	 */
	private static PropertyElement readAttribute(final IType counter) {
		// The preference is created once, so every getPreference call on the proxy returns the
		// same instance.
		final Object preference = EditmodelFactory.defaultFactory.createUMLClassDiagramClassifierPreference();
		// A dynamic proxy stands in for the classifier owner. It answers only getProject,
		// getModelObject and getPreference, and every other method returns null, so a call on it
		// whose return type is primitive would fail on unboxing.
		ClassifierEditModel owner = (ClassifierEditModel) Proxy.newProxyInstance(AttributeCodeCommandTest.class.getClassLoader(),
				new Class[] { ClassifierEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getProject"))
							return counter.getJavaProject().getProject();
						if (method.getName().equals("getModelObject"))
							return counter;
						if (method.getName().equals("getPreference"))
							return preference;
						return null;
					}
				});
		IField field = counter.getField("count");
		PropertyElement attribute = AccessorResolver.getInstance().createPropertyElement(owner);
		// The attribute is filled from a property annotation wrapping the count field, with the
		// proxy as its owner.
		attribute.applyAnnotation(AnnotationFactory.INSTANCE.createPropertyAnnotation(null, new FieldBinding(field)), owner, false);
		return attribute;
	}

	/**
	 * Wraps the attribute operation in a one-step TaskSequence and returns what runAll reports;
	 * both tests assert it is true.
	 */
	private static boolean run(PropertyElement attribute) {
		TaskSequence steps = new TaskSequence();
		steps.addStep(DiagramNameHelper.getDiagramFactory().getAttributeOperation(attribute));
		return steps.runAll(new NullProgressMonitor());
	}
}
