package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.host.JavaProjects;
import com.obvelin.uml.diagram.TaskSequence;

import java.util.Collections;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ProjectSupportImplTest {

	private static IPackageFragment createPackage(String name) throws Exception {
		IJavaProject javaProject = JavaProjects.withSource(name, "");
		return javaProject.getPackageFragmentRoot(javaProject.getProject()).createPackageFragment("shop", true, null);
	}

	/**
	 * A non-static field with an accessor is a property: the lookups the diagram asks the std
	 * edition (property names of a type, the setter of a property) answer it; a static field is none,
	 * and a property without a setter is read-only.
	 */
	@Test
	public void findsThePropertiesOfAType() throws Exception {
		IType item = createPackage("shopProperties").createCompilationUnit("Item.java",
				"package shop;\npublic class Item {\n\tprivate int count;\n\tprivate static int max;\n\tprivate String code;\n"
						+ "\tpublic String getCode() { return code; }\n"
						+ "\tpublic int getCount() { return count; }\n"
						+ "\tpublic void setCount(int count) { this.count = count; }\n}\n",
				true, null).getType("Item");

		ProjectSupportImpl support = new ProjectSupportImpl();
		assertTrue(support.isAttribute(item.getField("count")));
		assertFalse(support.isAttribute(item.getField("max")));
		assertArrayEquals(new String[] { "count", "code" }, support.getSuperTypeNames(item));
		assertTrue(support.isReadOnlyAttribute(item.getField("code")));
		assertFalse(support.isReadOnlyAttribute(item.getField("count")));
		assertEquals("setCount", support.getMethod(item, "count").getElementName());
	}

	/**
	 * The setter of a property is the method named as its setter, not another one-parameter void
	 * method whose name ends with it.
	 */
	@Test
	public void setterIsFoundByItsWholeName() throws Exception {
		IType item = createPackage("shopSetter").createCompilationUnit("Item.java",
				"package shop;\npublic class Item {\n\tprivate int count;\n"
						+ "\tpublic void resetCount(int count) { this.count = 0; }\n"
						+ "\tpublic void setCount(int count) { this.count = count; }\n}\n",
				true, null).getType("Item");

		assertEquals("setCount", new ProjectSupportImpl().getMethod(item, "count").getElementName());
	}

	/**
	 * The new-type wizard's last step: the stereotypes chosen for the new type go onto its class
	 * annotation and the holder operation writes that annotation into the unit.
	 */
	@Test
	public void writesTheChosenStereotypeIntoTheNewType() throws Exception {
		IPackageFragment pack = createPackage("shopHolder");
		IType order = pack.createCompilationUnit("Order.java", "package shop;\npublic class Order {\n}\n", true, null)
				.getType("Order");
		ClassSpec spec = new ClassSpec(pack.getJavaProject().getProject(), order);
		spec.setProperties(Collections.singletonMap("entity", Collections.emptyMap()));

		TaskSequence batch = new TaskSequence();
		batch.addStep(new ProjectSupportImpl().getHolderOperation(spec));
		assertTrue(batch.runAll(new NullProgressMonitor()));
		String source = order.getCompilationUnit().getSource();
		assertTrue(source, source.contains("entity"));
	}
}
