/*
 * Keeps a package view's children in step with the package's nested packages. The semantic
 * children are only those nested packages that the visual ID registry maps to visual ID 3006 under
 * the host view. The delete check lets synchronisation remove views of that visual ID, and
 * shortcut views whose element has gone.
 */
package com.obvelin.uml.edit;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;

public class NestedPackageCanonicalEditPolicy extends CanonicalEditPolicy {

	public List getSemanticChildrenList() {
		List result = new LinkedList();
		// The host's model must be a View whose element is a UML Package, since both casts here
		// and on the loop line assume it.
		EObject semanticObject = ((View) getHost().getModel()).getElement();
		View visual = (View) getHost().getModel();
		for (Iterator it = ((org.eclipse.uml2.uml.Package) semanticObject).getNestedPackages().iterator(); it.hasNext();) {
			EObject childElement = (EObject) it.next();
			int visualID = UMLVisualIDRegistry.getNodeVisualID(visual, childElement);
			if (visualID == 3006) {
				result.add(childElement);
			}
		}
		return result;
	}

	public boolean shouldDeleteView(View view) {
		// A shortcut view is judged only by its element, whatever its visual ID: it is deleted
		// when an element was set but is now null or an unresolved proxy, and kept otherwise.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			if (view.isSetElement() && (view.getElement() == null || view.getElement().eIsProxy())) {
				return true;
			}
			return false;
		}
		int visualID = UMLVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case 3006:
			return true;
		default:
			return false;
		}
	}

	public String getDefaultFactoryHint() {
		return null;
	}
}
