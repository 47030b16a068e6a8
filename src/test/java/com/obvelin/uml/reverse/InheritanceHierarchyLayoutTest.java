/*
 * Drives the factory's hierarchical layout with a proxy IBridge built from a map of super classes,
 * Dog and Cat under Animal, and records every setLocation call. It then checks that Animal sits
 * above both sub classes, which share one row at least a node width apart. Plain JUnit, without
 * the host runner.
 */
package com.obvelin.uml.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

public class InheritanceHierarchyLayoutTest {

	/** The hierarchical layout of the factory puts a super class above its sub classes, side by side. */
	@Test
	public void superClassIsPlacedAboveItsSubClasses() {
		// Maps each sub class to its super class.
		final Map<String, String> superOf = new HashMap<String, String>();
		superOf.put("Dog", "Animal");
		superOf.put("Cat", "Animal");
		final Map<Object, Point> placed = new HashMap<Object, Point>();
		IBridge bridge = (IBridge) bridge(new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				// Any getter that returns a bridge interface gets another proxy with this same
				// handler, so every nested bridge shares the map and the recorded positions.
				if (name.startsWith("get") && method.getReturnType().isInterface()
						&& method.getReturnType().getName().endsWith("Bridge")) {
					return bridge(this, method.getReturnType());
				} else if (name.equals("getExtendedBounds")) {
					// Every node is 80 by 40, which is where the 80 in the spacing check comes
					// from.
					return new Rectangle(0, 0, 80, 40);
				} else if (name.equals("getDisplayName")) {
					return args[0];
				} else if (name.equals("getRootClassifier")) {
					return args[0];
				} else if (name.equals("setLocation")) {
					placed.put(args[0], new Point((Integer) args[1], (Integer) args[2]));
				} else if (name.equals("collectAllShownInherirancesClassifiers")) {
					// For the classifier args[0], supers go into the first list and subs into the
					// second: "Dog" gets ["Animal"] and no subs, "Animal" gets no supers and both
					// Dog and Cat, in HashMap order.
					for (Map.Entry<String, String> e : superOf.entrySet()) {
						if (e.getKey().equals(args[0])) {
							((List) args[1]).add(e.getValue());
						} else if (e.getValue().equals(args[0])) {
							((List) args[2]).add(e.getKey());
						}
					}
				} else if (method.getReturnType() == boolean.class) {
					// Every other boolean query answers false; any other call returns null.
					return false;
				}
				return null;
			}
		}, IBridge.class);

		// The layout starts from Dog, yet all three classes must be placed.
		ILayoutFactory.DefaultFactory.createHierachicalLayout(bridge, "Dog").layout(null);

		assertEquals(3, placed.size());
		assertTrue(placed.get("Animal").y < placed.get("Dog").y);
		assertEquals(placed.get("Dog").y, placed.get("Cat").y);
		// At least 80 apart, the node width, so two nodes on the same row cannot overlap.
		assertTrue(Math.abs(placed.get("Dog").x - placed.get("Cat").x) >= 80);
	}

	private static Object bridge(InvocationHandler handler, Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}
}
