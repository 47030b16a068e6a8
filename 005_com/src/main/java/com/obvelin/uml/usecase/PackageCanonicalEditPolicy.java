/*
 * Keeps a package's diagram contents in step with the model. The semantic children are the
 * package's packaged elements whose visual ID for the host view is 2002. A view is marked for
 * deletion when its element is set, not null, and an unresolved proxy.
 */
package com.obvelin.uml.usecase;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class PackageCanonicalEditPolicy extends CanonicalEditPolicy {

	public List getSemanticChildrenList() {
		LinkedList result = new LinkedList();
		// The host model must be a View whose element is a UML Package, or the cast in the loop
		// throws ClassCastException.
		EObject modelElement = ((View) getHost().getModel()).getElement();
		View view = (View) getHost().getModel();
		for (Iterator it = ((org.eclipse.uml2.uml.Package) modelElement)
				.getPackagedElements().iterator(); it.hasNext();) {
			EObject childElement = (EObject) it.next();
			int visualID = UMLUseCaseVisualIDRegistry.getVisualIDForNode(view,
					childElement);
			if (visualID == 2002) {
				result.add(childElement);
			}
		}
		return result;
	}

	public boolean shouldDeleteView(View view) {
		if (view.isSetElement() && view.getElement() != null
				&& view.getElement().eIsProxy()) {
			return true;
		}
		return false;
	}

	public String getDefaultFactoryHint() {
		return null;
	}
}
