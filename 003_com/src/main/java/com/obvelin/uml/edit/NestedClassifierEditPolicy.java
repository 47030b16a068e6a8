/*
 * Keeps an interface view's child views in step with the interface's nested classifiers. It lists
 * which nested classifiers should get views and decides which existing child views may be removed.
 */
package com.obvelin.uml.edit;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.UMLVisualIDRegistry;
import org.eclipse.uml2.uml.Interface;

public class NestedClassifierEditPolicy extends CanonicalEditPolicy {

	public List getSemanticChildrenList() {
		List result = new LinkedList();
		EObject modelElement = ((View) getHost().getModel()).getElement();
		View view = (View) getHost().getModel();
		// The host element is cast to Interface, so this only works for hosts bound to an
		// interface. Children are kept in their original order, and only those whose registry
		// visual id is 3030 are kept.
		for (Iterator iter = ((Interface) modelElement)
				.getNestedClassifiers().iterator(); iter.hasNext();) {
			EObject childElement = (EObject) iter.next();
			int visualID = UMLVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3030) {
				result.add(childElement);
			}
		}
		return result;
	}

	public boolean shouldDeleteView(View view) {
		// A shortcut view is deleted only when its element was set and is now null or an
		// unresolved proxy. Any other view is deletable only when its visual id is 3030.
		if (view.getEAnnotation("Shortcut") != null) {//$NON-NLS-1$
			return view.isSetElement()
					&& (view.getElement() == null || view.getElement()
							.eIsProxy());
		}
		switch (UMLVisualIDRegistry.getVisualID(view)) {
			case 3030 :
				return true;
		}
		return false;
	}

	public String getDefaultFactoryHint() {
		return null;
	}

}
