package com.obvelin.uml.reverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

/** In the host: the layouts place their nodes on the display's client area. */
@RunWith(InHost.class)
public class DiagramLayoutFactoryTest {
	private final Map<Object, Point> placed = new HashMap<Object, Point>();
	private final List<Object> wired = new ArrayList<Object>();

	/** A bridge whose 80x40 nodes all stand at the origin; Order uses Item and Customer, Item uses Order. */
	private IBridge bridge(final String participants) {
		final Map<String, Object[]> uses = new HashMap<String, Object[]>();
		uses.put("Order", new Object[] { "Item", "Customer" });
		uses.put("Item", new Object[] { "Order" });
		uses.put("Customer", new Object[0]);
		return (IBridge) fake(new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (method.getReturnType().getName().endsWith("Bridge")) {
					return fake(this, method.getReturnType());
				} else if (name.equals(participants) || name.equals("getAllShownAssociationClassifiers")) {
					return uses.get(args[0]);
				} else if (name.equals("getModuleParent") || name.equals("getModelParent")) {
					return "Diagram";
				} else if (name.equals("getDiagramRoot") || name.equals("getHostRoot") || name.equals("getDisplayName")) {
					return args[0];
				} else if (name.equals("getConnections")) {
					return Collections.emptyList();
				} else if (name.equals("getChildren")) {
					return Arrays.asList("Order", "Item", "Customer");
				} else if (name.equals("getSize")) {
					return new Dimension(150, 40);
				} else if (name.equals("getExtendedBounds")) {
					return new Rectangle(0, 0, 80, 40);
				} else if (name.equals("getLocation")) {
					return new Point(0, 0);
				} else if (name.equals("setLocation")) {
					placed.put(args[0], new Point((Integer) args[1], (Integer) args[2]));
				} else if (name.equals("selfWireAutolayout")) {
					wired.add(args[0]);
				} else if (method.getReturnType() == boolean.class) {
					return name.equals("hasChild");
				}
				return null;
			}
		}, IBridge.class);
	}

	private void assertPlacedApart() {
		assertEquals(placed.keySet().toString(), 3, placed.size());
		for (Object a : placed.keySet())
			for (Object b : placed.keySet())
				if (a != b)
					assertFalse(a + " overlaps " + b, new Rectangle(placed.get(a), new Dimension(80, 40))
							.intersects(new Rectangle(placed.get(b), new Dimension(80, 40))));
	}

	/** The dependency layout places the root and the classifiers its shown dependencies reach apart. */
	@Test
	public void dependencyLayoutPlacesTheParticipantsApart() {
		ILayoutFactory.DefaultFactory.createDependencyLayout(bridge("getShownDependencyParticipants"), "Order")
				.layout(null);

		assertPlacedApart();
	}

	/** The association layout wires each classifier it reaches once, though Order and Item reach each other, and places them apart. */
	@Test
	public void associationLayoutWiresEachClassifierOnceAndPlacesThemApart() {
		ILayoutFactory.DefaultFactory.createAssociationLayout(bridge("getAssociationShowParticipants"), "Order", null)
				.layout(null);

		assertEquals(3, wired.size());
		assertEquals(3, new java.util.HashSet<Object>(wired).size());
		assertPlacedApart();
	}

	/** Asked for without an inheritance state, the association layout still wires each classifier it reaches once. */
	@Test
	public void associationLayoutWithoutStateWiresEachClassifierOnce() {
		ILayoutFactory.DefaultFactory.createAssociationLayout(bridge("getAssociationShowParticipants"), "Order").layout(null);

		assertEquals(3, wired.size());
		assertPlacedApart();
	}

	/** The class diagram layout puts the plain nodes in rows from the left and starts a new row where the bounds end. */
	@Test
	public void classDiagramLayoutWrapsRowsAtTheBounds() {
		ILayoutFactory.DefaultFactory.createClassDiagramLayout(bridge("getShownDependencyParticipants"), "Diagram", null,
				new Rectangle(0, 0, 300, 300)).layout(new NullProgressMonitor());

		assertEquals(new Point(50, 50), placed.get("Customer"));
		assertEquals(new Point(180, 50), placed.get("Item"));
		assertEquals(new Point(50, 140), placed.get("Order"));
	}

	private static Object fake(InvocationHandler handler, Class type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}
}
