/*
 * Shows a class diagram holding one package edit model in a GEF viewer built with the class
 * editor's edit part factory. It then checks the enabled state of UnmergePackageAction on that
 * package before and after the package is backed by a merged package. The backing element comes
 * from a dynamic proxy that replaces the package model's delegate. No real schema element is
 * needed.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.ClassDiagramEditor;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class UnmergePackageActionTest {

	/**
	 * The class diagram editor's Unmerge entry (the "unmerged-packages" its menu asks for) turns on
	 * for a selected merged package only.
	 */
	@Test
	public void unmergeTurnsOnForAMergedPackage() {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		diagram.setPreference(EditmodelFactory.defaultFactory.createUMLClassDiagramPreference());
		diagram.setDomainFactory(EditorRegistry.findEditor("uml2-1.0", "a"));
		diagram.layoutAll();
		PackageEditModel merged = EditmodelFactory.defaultFactory.createPackageEditModel();
		diagram.getChildEditModels().add(merged);
		ClassDiagramEditor editor = new ClassDiagramEditor();
		ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(new Shell());
		viewer.setEditDomain(new DefaultEditDomain(editor));
		viewer.setEditPartFactory(editor.createEditPartFactory());
		viewer.setContents(diagram);

		UnmergePackageAction unmerge = new UnmergePackageAction(editor);
		unmerge.setSelectionProvider(viewer);
		// The action reads the selection from the viewer given as its selection provider, and
		// update recomputes its enabled state from that selection.
		viewer.select((EditPart) viewer.getEditPartRegistry().get(merged));
		unmerge.update();
		// A package model with no merged package behind it leaves the entry disabled.
		assertFalse(unmerge.isEnabled());

		// the merged package the licensed project model hands the package model
		final MergedPackage packages = new MergedPackage(UMLFactory.eINSTANCE.createPackage());
		// A second package is added, so the merged package holds more than its base package.
		packages.addPackage(UMLFactory.eINSTANCE.createPackage());
		((DelegatingSchemaEditModel) merged).delegate = (SchemaEditHost) Proxy.newProxyInstance(
				SchemaEditHost.class.getClassLoader(), new Class[] { SchemaEditHost.class }, new InvocationHandler() {
					// getElement returns the merged package. Boolean methods return true only for
					// isValid and isDirty. Every other method returns null, which would throw a
					// NullPointerException for any other primitive return type.
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getElement")) {
							return packages;
						}
						return m.getReturnType() == boolean.class
								? Boolean.valueOf(m.getName().equals("isValid") || m.getName().equals("isDirty")) : null;
					}
				});
		// Swapping the delegate does not change the enabled state by itself; it changes only when
		// update runs again.
		unmerge.update();
		assertTrue(unmerge.isEnabled());
	}
}
