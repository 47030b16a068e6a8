/*
 * Checks three explorer pieces under the plain JUnit runner: the resource filter's name patterns,
 * the sorter's type ordering of nodes, and the project configuration's split of file extensions.
 * The two helpers at the end build resources and node agents as java.lang.reflect.Proxy instances
 * that answer only a name, a type name and a folder flag, so each test sets exactly what the
 * filter and the sorter see.
 */
package com.obvelin.uml.explorer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.resources.IResource;
import org.junit.Test;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.project.INodeAgent;
import org.obvelin.tools.modeling.project.config.ProjectConfiguration;
import org.obvelin.tools.modeling.project.config.Resource;
import org.obvelin.tools.modeling.project.config.RootEntry;
import org.obvelin.tools.modeling.project.config.Rule;

public class ModelExplorerRulesTest {

	/** The explorer hides resources whose names match a filter pattern, whatever their case. */
	@Test
	public void filterPatternsHideMatchingResources() {
		ModelResourceFilter filter = new ModelResourceFilter();
		// Matching ignores case: "*.bak" hides "Shop.BAK", ".*" hides ".project", and "shop.uml"
		// matches neither, so it is kept.
		filter.setFilterNames(new String[] { "*.bak", ".*" });

		assertTrue(filter.select(null, null, resource("shop.uml")));
		assertFalse(filter.select(null, null, resource("Shop.BAK")));
		assertFalse(filter.select(null, null, resource(".project")));
		// a model element has no resource of its own and stays shown
		assertTrue(filter.select(null, null, ExplorerFactory.eINSTANCE.createModelNode()));
	}

	/** A pattern with a star between segments hides the names it spans, and only those. */
	@Test
	public void filterPatternsWithInnerStarsMatchWholeNames() {
		ModelResourceFilter filter = new ModelResourceFilter();
		// Inner stars span any run of characters, but the whole name must match: "classes.bak"
		// fits "*s*.bak" and is hidden, while "classes" lacks the ".bak" ending and is shown.
		filter.setFilterNames(new String[] { "model*.bak", "*s*.bak" });

		assertFalse(filter.select(null, null, resource("model1.bak")));
		assertFalse(filter.select(null, null, resource("classes.bak")));
		assertTrue(filter.select(null, null, resource("classes")));
	}

	/** Model nodes come before files; among them nodes with children first, then by type and name. */
	@Test
	public void sortByTypePutsContainersFirstThenTypeThenName() {
		Node diagram = agent(ExplorerFactory.eINSTANCE.createFileNode(), "main", "", false);
		Node order = agent(ExplorerFactory.eINSTANCE.createModelNode(), "Order", "Class", false);
		Node status = agent(ExplorerFactory.eINSTANCE.createModelNode(), "Status", "Enumeration", false);
		Node customer = agent(ExplorerFactory.eINSTANCE.createModelNode(), "Customer", "Class", false);
		Node shop = agent(ExplorerFactory.eINSTANCE.createModelNode(), "shop", "Package", true);
		Object[] nodes = { diagram, order, status, customer, shop };

		// Traced order: shop is the only folder and goes first; Customer and Order share type
		// Class and sort by name, ahead of Status of type Enumeration; the file node main goes
		// last.
		new ModelViewerSorter(ModelViewerSorter.SORT_BY_TYPE).sort(null, nodes);

		assertArrayEquals(new Object[] { shop, customer, order, status, diagram }, nodes);
	}

	/** Rule extensions name the diagram files, root resource extensions the model files. */
	@Test
	public void configurationSplitsDiagramAndModelExtensions() {
		ProjectConfiguration configuration = new ProjectConfiguration();
		Rule diagrams = new Rule();
		diagrams.setExtension("umlclass");
		configuration.addRules(diagrams);
		// A Rule with no extension adds nothing, and neither does the null-extension Resource
		// below, so each set holds one entry.
		configuration.addRules(new Rule());
		RootEntry models = new RootEntry();
		Resource uml = new Resource();
		uml.setExtension("uml");
		models.addResources(uml);
		Resource file = new Resource();
		file.setExtension(null);
		models.addResources(file);
		configuration.addRoots(models);

		assertEquals(Collections.singleton("umlclass"), configuration.getDiagramExtensions());
		assertEquals(Collections.singleton("uml"), configuration.getModelExtensions());
	}

	/**
	 * A method with a primitive return type, such as exists(), makes this proxy throw
	 * NullPointerException when null is returned, so these resources suit only code that asks for
	 * the name.
	 */
	private static IResource resource(final String name) {
		return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getName") ? name : null;
					}
				});
	}

	/**
	 * Sets the proxy agent on the given node and returns that same node; isFolder gets the boxed
	 * flag and every other method gets null.
	 */
	private static Node agent(Node node, final String name, final String type, final boolean folder) {
		node.setAgent((INodeAgent) Proxy.newProxyInstance(INodeAgent.class.getClassLoader(),
				new Class[] { INodeAgent.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String m = method.getName();
						if (m.equals("getName")) {
							return name;
						}
						if (m.equals("getTypeName")) {
							return type;
						}
						if (m.equals("isFolder")) {
							return folder;
						}
						return null;
					}
				}));
		return node;
	}
}
