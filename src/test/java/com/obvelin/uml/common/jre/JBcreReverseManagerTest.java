/*
 * Tests reverse engineering from class files. Each test writes two small sources into a temporary
 * folder, compiles them with the system compiler, and passes the class bytes to a
 * JBcreReverseManager, or straight to a ClassAnalyzer. A new manager is built for each test, and
 * classes are loaded into it one at a time. A class that another refers to, such as Item or a
 * supertype, is loaded first. The assertions then read statements, callers, associations,
 * dependencies, getters and type relations from what was loaded.
 */
package com.obvelin.uml.common.jre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.common.jre.statement.IConditionBlock;
import com.obvelin.uml.common.jre.statement.IIfGroup;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.core.ClassAnalyzer;
import com.obvelin.uml.core.ReverseClassifier;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.tools.ToolProvider;

import org.eclipse.jdt.core.IClassFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JBcreReverseManagerTest {
	/**
	 * Each test gets an empty folder, so compile and load see only that test's own sources and
	 * class files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A loaded class gives each method its statements and tells a method who calls it (sequence diagram). */
	@Test
	public void methodOfLoadedClassGivesStatementsAndCallers() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		IClassifier shop = load(manager, compile("Shop", "package p; public class Shop { java.util.List items;"
				+ " public void order(Item item) { if (item != null) { item.reserve(); } log(); }"
				+ " void log() {} }", "Item", "package p; public class Item { void reserve() {} }"), "Shop");

		// A method is found by name plus descriptor. The parameter type is written with a dot,
		// p.Item, not a slash.
		IMethod order = shop.findMethod("order", "(Lp.Item;)V");
		IStatement[] body = order.getStatements().getStatements();
		// The if statement is the first body entry: an if group whose first block holds the
		// condition and its statements. The log() call is the second entry and prints with an
		// explicit this.
		IConditionBlock then = ((IIfGroup) body[0]).getBlocks()[0];
		assertEquals("item != null", then.getCondition().toString());
		assertEquals("item.reserve()", then.getStatements()[0].toString());
		assertEquals("this.log()", body[1].toString());
		// order calls log, so order is the first caller recorded on log.
		assertSame(order, shop.findMethod("log", "()V").getCallers()[0]);
	}

	/** What a method puts into a collection field gives the field's association: its target class and a many bound. */
	@Test
	public void collectionFieldFilledInAMethodGivesAManyAssociation() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("Shop", "package p; public class Shop { java.util.List items = new java.util.ArrayList(); Item last;"
				+ " public void add(Item i) { items.add(i); last = i; } }", "Item", "package p; public class Item { }");
		// Item is loaded before Shop so it is already known when Shop's fields are analysed.
		load(manager, dir, "Item");
		IClassifier shop = load(manager, dir, "Shop");

		IAssociation items = ((ReverseClassifier) shop).findAttribute("items").getAssociation();
		assertEquals("p.Item", items.getTargetClassName());
		// The upper bound is -1 for the List field that add fills, and 1 for the plain Item field
		// last.
		assertEquals(-1, items.getUpperBound());
		assertEquals(1, ((ReverseClassifier) shop).findAttribute("last").getAssociation().getUpperBound());
	}

	/** The class of a raw collection's elements comes from the objects a method creates and adds (not the constructor's V) and from the cast of what is read. */
	@Test
	public void rawCollectionTakesItsClassFromNewObjectsAndCasts() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("Shop", "package p; public class Shop { java.util.List items = new java.util.ArrayList();"
				+ " java.util.List kept = new java.util.ArrayList(); public void add() { Item i = new Item(); items.add(i); }"
				+ " public Item first() { return (Item) kept.get(0); } }", "Item", "package p; public class Item { }");
		load(manager, dir, "Item");
		ReverseClassifier shop = (ReverseClassifier) load(manager, dir, "Shop");

		// The element class of items comes from the new Item put into it; that of kept comes from
		// the cast in first.
		assertEquals("p.Item", shop.findAttribute("items").getAssociation().getTargetClassName());
		assertEquals("p.Item", shop.findAttribute("kept").getAssociation().getTargetClassName());
	}

	/** A local past slot 127 is read unsigned: an object a long method creates there still types the collection it fills. */
	@Test
	public void localPastSlot127TypesTheCollection() throws Exception {
		StringBuilder locals = new StringBuilder();
		// In this instance method slot 0 is this and v0 to v129 take slots 1 to 130, so i lands in
		// slot 131. As a signed byte operand that would read as -125.
		for (int i = 0; i < 130; i++) {
			locals.append("int v").append(i).append(" = ").append(i).append("; ");
		}
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("Shop", "package p; public class Shop { java.util.List items = new java.util.ArrayList();"
				+ " public void add() { " + locals + "Item i = new Item(); items.add(i); } }", "Item", "package p; public class Item { }");
		load(manager, dir, "Item");
		ReverseClassifier shop = (ReverseClassifier) load(manager, dir, "Shop");

		assertEquals("p.Item", shop.findAttribute("items").getAssociation().getTargetClassName());
	}

	/** Parameter slots start at 0 in a static method, and a two-dimensional array parameter takes one slot. */
	@Test
	public void staticAndArrayParametersTypeTheCollection() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		// In the static put, s takes slot 0 and i slot 1. In keep, this is slot 0, grid one slot
		// at 1, and i slot 2.
		File dir = compile("Shop", "package p; public class Shop { java.util.List items = new java.util.ArrayList();"
				+ " java.util.List kept = new java.util.ArrayList(); public static void put(Shop s, Item i) { s.items.add(i); }"
				+ " public void keep(int[][] grid, Item i) { kept.add(i); } }", "Item", "package p; public class Item { }");
		load(manager, dir, "Item");
		ReverseClassifier shop = (ReverseClassifier) load(manager, dir, "Shop");

		assertEquals("p.Item", shop.findAttribute("items").getAssociation().getTargetClassName());
		assertEquals("p.Item", shop.findAttribute("kept").getAssociation().getTargetClassName());
	}

	/** A class with isEmpty, size, add, remove and iterator methods over java.util and java.lang types is a container. */
	@Test
	public void classWithCollectionMethodsIsACollectionType() throws Exception {
		File dir = compile("Bag", "package p; public class Bag { java.util.List l = new java.util.ArrayList();"
				+ " public boolean isEmpty() { return l.isEmpty(); } public int size() { return l.size(); }"
				+ " public boolean add(Object o) { return l.add(o); } public boolean remove(Object o) { return l.remove(o); }"
				+ " public java.util.Iterator iterator() { return l.iterator(); } }", "Item", "package p; public class Item { }");
		// Only Bag's bytes are analysed, without a manager, and the provider has no IClassFile.
		final byte[] bytes = Files.readAllBytes(new File(dir, "p/Bag.class").toPath());
		assertTrue(new ClassAnalyzer(new IClassContentProvider() {
			public IClassFile getClassfile() {
				return null;
			}

			public byte[] getBytecodes() {
				return bytes;
			}
		}).isCollectionType());
	}

	/** With a dependency definition, class files give the calls between classes: both edges of a cycle A -> B -> A. */
	@Test
	public void classFilesGiveBothEdgesOfACycle() throws Exception {
		File dir = compile("A", "package p; public class A { void run(B b) { b.back(); } }",
				"B", "package p; public class B { void back() { new A(); } }");
		JBcreReverseManager manager = new JBcreReverseManager();
		// Inheritance and variable-type capture are off, so only class references and method calls
		// become dependencies.
		manager.setDependencyDefinition(new IDependencyDefinition() {
			public boolean captureInheritance() { return false; }
			public boolean captureClassReference() { return true; }
			public boolean captureVariableTypeAccess() { return false; }
			public boolean captureInvokeMethod() { return true; }
		});

		IClassifier a = load(manager, dir, "A");
		IClassifier b = load(manager, dir, "B");

		// Each entry reads "dependant name" plus the stereotype tags, as built by dependencies.
		// B's list is checked with contains, so other entries it may hold do not matter.
		assertEquals("[p.B c]", dependencies(a).toString());
		assertTrue(dependencies(b).toString(), dependencies(b).contains("p.A o"));
	}

	/** A get method that returns a field under another name is that field's getter. */
	@Test
	public void getMethodUnderAnotherNameIsTheFieldsGetter() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("Shop", "package p; public class Shop { int count; public int getTotal() { return count; } }",
				"Item", "package p; public class Item { }");
		ReverseClassifier shop = (ReverseClassifier) load(manager, dir, "Shop");

		// getTotal returns count, so the getter's descriptor is that of getTotal, ()I.
		assertEquals("()I", shop.findAttribute("count").getQualifiedGetterMethod().getSignature());
	}

	/** A loaded interface is compatible with the interface it extends. */
	@Test
	public void loadedInterfaceIsCompatibleWithItsSuperInterface() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("A", "package p; public interface A extends B { }", "B", "package p; public interface B { }");
		// B is loaded first so A's super interface is known when compatibility is asked.
		load(manager, dir, "B");

		assertTrue(load(manager, dir, "A").isCompatibleType("p.B"));
	}

	/** A class is a subtype of an interface it implements after another one, beside a loaded superclass, while analysed and once loaded. */
	@Test
	public void classIsCompatibleWithEachOfItsInterfaces() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		// B is the second interface A implements, so the check covers more than the first one; C
		// is a loaded superclass beside them.
		File dir = compile("A", "package p; public class A extends C implements X, B { } interface X { } interface B { }",
				"C", "package p; public class C { }");
		load(manager, dir, "B");
		load(manager, dir, "X");
		load(manager, dir, "C");
		final byte[] bytes = Files.readAllBytes(new File(dir, "p/A.class").toPath());
		// The relation is checked on the analyzer of A's raw bytes against the manager's loaded
		// types, then again on A's loaded classifier.
		assertTrue(new ClassAnalyzer(new IClassContentProvider() {
			public IClassFile getClassfile() {
				return null;
			}

			public byte[] getBytecodes() {
				return bytes;
			}
		}).isSubtypeOf(manager, "p.B"));

		assertTrue(load(manager, dir, "A").isCompatibleType("p.B"));
	}

	/** The common type of a class and its superclass is the superclass. */
	@Test
	public void commonTypeOfAClassAndItsSuperclassIsTheSuperclass() throws Exception {
		JBcreReverseManager manager = new JBcreReverseManager();
		File dir = compile("A", "package p; public class A extends B { }", "B", "package p; public class B { }");
		ReverseClassifier b = (ReverseClassifier) load(manager, dir, "B");
		ReverseClassifier a = (ReverseClassifier) load(manager, dir, "A");

		// Given the handles of A and its superclass B, the common type is a list holding only B.
		assertEquals(Collections.singletonList(b), manager.findCommunType(Arrays.asList(a.getHandle(), b.getHandle())));
	}

	/**
	 * Turns each dependency into "name tags" so a whole list compares as one string.
	 */
	private static List<String> dependencies(IClassifier classifier) {
		List<String> result = new ArrayList<String>();
		for (IDependency dependency : classifier.getDependencies()) {
			result.add(dependency.getDependantName() + " " + dependency.getStereotypeTags());
		}
		return result;
	}

	/**
	 * Both sources go into package folder p and are compiled together with -g, which keeps the
	 * debug tables in the class files. A nonzero compiler exit fails the test here rather than at
	 * load.
	 */
	private File compile(String name1, String source1, String name2, String source2) throws Exception {
		File dir = folder.getRoot();
		new File(dir, "p").mkdirs();
		Files.write(new File(dir, "p/" + name1 + ".java").toPath(), source1.getBytes("UTF-8"));
		Files.write(new File(dir, "p/" + name2 + ".java").toPath(), source2.getBytes("UTF-8"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-g", "-d", dir.getPath(),
				new File(dir, "p/" + name1 + ".java").getPath(), new File(dir, "p/" + name2 + ".java").getPath()));
		return dir;
	}

	/**
	 * The class bytes are read once, before the provider is built, and the provider serves them
	 * with no IClassFile behind them.
	 */
	private IClassifier load(JBcreReverseManager manager, File dir, String name) throws Exception {
		final byte[] bytes = Files.readAllBytes(new File(dir, "p/" + name + ".class").toPath());
		return manager.loadClassFile(new IClassContentProvider() {
			public IClassFile getClassfile() {
				return null;
			}

			public byte[] getBytecodes() {
				return bytes;
			}
		});
	}
}
