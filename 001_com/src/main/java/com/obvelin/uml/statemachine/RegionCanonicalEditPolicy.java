/*
 * Keeps a region's diagram children in step with its model. The semantic children are the region's
 * subvertices whose node visual ID is one of twelve listed values. Views with those same IDs may
 * be deleted once they no longer match, while shortcut views are deleted only when their element
 * is gone.
 */
package com.obvelin.uml.statemachine;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.statemachine.part.UMLVisualIDRegistry;
import org.eclipse.uml2.uml.Region;

public class RegionCanonicalEditPolicy extends CanonicalEditPolicy {

	public List getSemanticChildrenList() {
		List result = new LinkedList();
		// The host's model must be a View whose element is a Region; any other element makes the
		// cast below fail.
		EObject modelElement = ((View) getHost().getModel()).getElement();
		View view = (View) getHost().getModel();
		for (Iterator it = ((Region) modelElement).getSubvertices()
				.iterator(); it.hasNext();) {
			EObject element = (EObject) it.next();
			// keep only subvertices with one of the region's child node visual IDs
			int visualID = UMLVisualIDRegistry.getNodeVisualID(view, element);
			// Each listed case adds the element once; any other ID falls through, and the element
			// is left out.
			switch (visualID) {
			case 3001:
				result.add(element);
				break;
			case 3003:
				result.add(element);
				break;
			case 3004:
				result.add(element);
				break;
			case 3005:
				result.add(element);
				break;
			case 3006:
				result.add(element);
				break;
			case 3007:
				result.add(element);
				break;
			case 3008:
				result.add(element);
				break;
			case 3009:
				result.add(element);
				break;
			case 3010:
				result.add(element);
				break;
			case 3011:
				result.add(element);
				break;
			case 3012:
				result.add(element);
				break;
			case 3016:
				result.add(element);
				break;
			}
		}
		return result;
	}

	public boolean shouldDeleteView(View view) {
		// A shortcut view is deleted only when its element reference is set yet resolves to null
		// or to an unresolved proxy.
		if (view.getEAnnotation("Shortcut") != null) {
			if (view.isSetElement() && (view.getElement() == null || view.getElement().eIsProxy()))
				return true;
			return false;
		}
		switch (UMLVisualIDRegistry.getVisualID(view)) {
		case 3001:
		case 3003:
		case 3004:
		case 3005:
		case 3006:
		case 3007:
		case 3008:
		case 3009:
		case 3010:
		case 3011:
		case 3012:
		case 3016:
			return true;
		}
		return false;
	}

	public String getDefaultFactoryHint() {
		return null;
	}

}
