/*
 * Writes an enumeration literal through the literal write operation and checks the result on a UML
 * enumeration. The owner classifier is a dynamic proxy that answers four methods by name —
 * project, Java type, UML source object and preference — and returns null for every other method.
 * The literal spec made from this owner gets a name and two values. The write operation then runs
 * as the only step of a task sequence, and the test reads the slots of the new literal.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class LiteralWriteOperationTest {

	/**
	 * The enumeration literal dialog's command puts the new literal, with one slot per value, onto
	 * the UML enumeration.
	 */
	@Test
	public void writesTheLiteralWithItsValues() throws Exception {
		final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("literals");
		final Enumeration color = UMLFactory.eINSTANCE.createEnumeration();
		color.setName("Color");
		// JDT handles can name elements that do not exist, so the type is built without creating
		// the project or the compilation unit.
		final IType type = JavaCore.create(project).getPackageFragmentRoot(project).getPackageFragment("shop")
				.getCompilationUnit("Color.java").getType("Color");
		final Object preference = EditmodelFactory.defaultFactory.createUMLClassDiagramClassifierPreference();
		ClassifierEditModel owner = (ClassifierEditModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ClassifierEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getProject"))
							return project;
						if (method.getName().equals("getModelObject"))
							return type;
						if (method.getName().equals("getSourceObject"))
							return color;
						if (method.getName().equals("getPreference"))
							return preference;
						// Methods are matched by name alone, so any overload of these names gets
						// the same answer.
						return null;
					}
				});
		AttributeSpec literal = (AttributeSpec) AccessorResolver.getInstance().createEnumerationLiteralElement(owner);
		literal.setMemberName2("RED");
		literal.setEnumValues(Arrays.asList(new String[] { "#f00", "1" }));

		TaskSequence steps = new TaskSequence();
		steps.addStep(new LiteralWriteOperation(literal));
		// The assertion requires runAll to return true for this one step.
		assertTrue(steps.runAll(new NullProgressMonitor()));

		EnumerationLiteral red = color.getOwnedLiteral("RED");
		assertEquals(2, red.getSlots().size());
		// Slot 1 is expected to hold the second value, "1", as a string literal, so slots follow
		// the order the values were given.
		assertEquals("1", ((LiteralString) ((Slot) red.getSlots().get(1)).getValues().get(0)).getValue());
	}
}
