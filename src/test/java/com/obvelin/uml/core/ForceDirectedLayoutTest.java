/*
 * Checks the factory's simple diagram layout against a bridge faked with dynamic proxies. Three
 * 80x40 nodes under parent "D" start out overlapping, and one wire joins "A" to "B". The layout
 * reads and writes their places only through getLocation and setLocation, which go to a shared
 * map. After one layout run, every pair of nodes is checked for overlapping bounds. The handler
 * answers by method name, so the layout sees only what the handler returns.
 */
package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

public class ForceDirectedLayoutTest {

	/** The simple diagram layout of the factory moves overlapping nodes, wired or not, apart. */
	@Test
	public void simpleDiagramLayoutMovesOverlappingNodesApart() {
		// Holds each node's top-left corner. It is the only state the layout changes and the only
		// one the asserts read. Corners 10,10, 30,15 and 20,30 with 80x40 nodes overlap pairwise;
		// A and B, for example, are only 20 apart in x.
		final Map<Object, Point> location = new HashMap<Object, Point>();
		location.put("A", new Point(10, 10));
		location.put("B", new Point(30, 15));
		location.put("C", new Point(20, 30));
		IBridge bridge = (IBridge) fake(new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				// Any method whose return type name ends in Bridge gets a new proxy with this same
				// handler, so nested bridges answer by the same rules.
				if (method.getReturnType().getName().endsWith("Bridge")) {
					return fake(this, method.getReturnType());
				} else if (name.equals("getChildren")) {
					// Only "D" has children, so the layout sees one container holding the three
					// nodes.
					return args[0].equals("D") ? Arrays.asList("A", "B", "C") : Collections.emptyList();
				} else if (name.equals("getSourceConnections")) {
					return args[0].equals("A") ? Arrays.asList("wire") : Collections.emptyList();
				} else if (name.equals("getTargetConnections")) {
					return args[0].equals("B") ? Arrays.asList("wire") : Collections.emptyList();
				} else if (name.equals("getSource") || name.equals("getTarget")) {
					// The single wire, reached from A's source and B's target connections, runs
					// from A to B.
					return name.equals("getSource") ? "A" : "B";
				} else if (name.equals("getParent")) {
					return "D";
				} else if (name.equals("getSize")) {
					return new Dimension(80, 40);
				} else if (name.equals("getLocation")) {
					// A copy is handed out, so a change to the returned Point does not reach the
					// map without setLocation.
					return location.get(args[0]).getCopy();
				} else if (name.equals("setLocation")) {
					// The stored Point is copied as well, so later changes to the argument the
					// layout passed do not move the node.
					location.put(args[0], ((Point) args[1]).getCopy());
				} else if (method.getReturnType() == boolean.class) {
					// Other boolean queries answer false, because a proxy returning null for a
					// primitive return type throws NullPointerException.
					return false;
				}
				return null;
			}
		}, IBridge.class);

		// Every call on the inheritance state answers null.
		IInheritanceState positions = (IInheritanceState) fake(new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return null;
			}
		}, IInheritanceState.class);

		// Lays out container D once; the argument to layout is null.
		ILayoutFactory.DefaultFactory.createSimpleDiagramLayout(bridge, "D", positions).layout(null);

		// The layout must not add entries through setLocation; only A, B and C remain.
		assertEquals(3, location.size());
		for (String a : new String[] { "A", "B", "C" }) {
			for (String b : new String[] { "A", "B", "C" }) {
				// The compareTo test visits each unordered pair once: AB, AC and BC.
				if (a.compareTo(b) < 0) {
					assertFalse(a + b, new Rectangle(location.get(a), new Dimension(80, 40)).intersects(
							new Rectangle(location.get(b), new Dimension(80, 40))));
				}
			}
		}
	}

	/**
	 * The proxy implements just the one interface, is loaded by that interface's class loader, and
	 * sends every call to the handler.
	 */
	private static Object fake(InvocationHandler handler, Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}
}
