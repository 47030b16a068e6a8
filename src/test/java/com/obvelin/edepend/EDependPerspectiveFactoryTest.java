/*
 * Checks, without a running workbench, that the perspective factory lays out the two views the
 * cycle explorer needs. A dynamic proxy implements the page layout and records the id passed to
 * each addView call, so the test reads the ids straight from the list.
 */
package com.obvelin.edepend;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.junit.Test;

public class EDependPerspectiveFactoryTest {

	/**
	 * The perspective the cycle explorer switches to lays out the cycle explorer and the
	 * dependency view, whose ids the views are registered under.
	 */
	@Test
	public void layoutShowsCycleExplorerAndDependencyView() {
		final List views = new ArrayList();
		// One handler serves the layout and every folder. createFolder returns a new proxy bound
		// to this same handler, so views the factory adds into folders land in the same list as
		// views added to the layout.
		InvocationHandler recorder = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("addView"))
					views.add(args[0]);
				if (method.getName().equals("createFolder"))
					return Proxy.newProxyInstance(getClass().getClassLoader(),
							new Class[] { IFolderLayout.class }, this);
				if (method.getName().equals("getEditorArea"))
					return IPageLayout.ID_EDITOR_AREA;
				return null;
			}
		};
		IPageLayout layout = (IPageLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPageLayout.class }, recorder);
		new EDependPerspectiveFactory().createInitialLayout(layout);
		assertTrue(views.contains("com.obvelin.uml.std.external.CycleExplorerView"));
		assertTrue(views.contains("com.obvelin.uml.std.external.DependencyView"));
	}
}
