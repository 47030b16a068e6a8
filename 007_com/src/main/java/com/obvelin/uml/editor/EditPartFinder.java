/*
 * Finds edit parts by depth-first, pre-order recursion over the edit part tree, returning the
 * first match or null. The IGraphicalEditPart overloads start from the root's children, so the
 * root itself is never tested. The EditPart overloads test the part itself and then recurse into
 * its children.
 */
package com.obvelin.uml.editor;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * To find edit-part by <code>EObject</code>.
 */
public class EditPartFinder {
	/**
	 * find the corresponding DiagramEditPart of the given part's EditDomain.
	 * 
	 * @param editPart
	 *            one of the element of the diagram.
	 * @return DiagramEditPart or null.
	 */
	public static DiagramEditPart findDiagramEditPart(
			IGraphicalEditPart editPart) {
		// Each child is cast to EditPart so the recursion resolves to the EditPart overload rather
		// than this more specific one.
		List children = editPart.getRoot().getChildren();
		for (Object obj : children) {
			if (obj instanceof EditPart) {
				DiagramEditPart diagramEditPart = findDiagramEditPart((EditPart) obj);
				if (diagramEditPart != null) {
					return diagramEditPart;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the part itself when it is a diagram edit part, so the first diagram part met in the
	 * walk wins even if others lie deeper.
	 */
	public static DiagramEditPart findDiagramEditPart(EditPart editPart) {
		if (editPart instanceof DiagramEditPart) {
			return (DiagramEditPart) editPart;
		}
		List children = editPart.getChildren();
		for (Object obj : children) {
			if (obj instanceof EditPart) {
				DiagramEditPart diagramEditPart = findDiagramEditPart((EditPart) obj);
				if (diagramEditPart != null) {
					return diagramEditPart;
				}
			}
		}
		return null;
	}

	/**
	 * find the corresponding GraphicalEditPart of the semantic element,
	 * searching from the root of the edit part.
	 */
	public static IGraphicalEditPart findEditPart(IGraphicalEditPart editPart,
			EObject element) {
		List children = editPart.getRoot().getChildren();
		for (Object obj : children) {
			if (obj instanceof EditPart) {
				IGraphicalEditPart retPart = findEditPart((EditPart) obj,
						element);
				if (retPart != null) {
					return retPart;
				}
			}
		}
		return null;
	}

	/**
	 * Matching uses reference identity between the notation view's element and the given object,
	 * not equals. Parts that are not IGraphicalEditPart are never returned but are still searched
	 * through.
	 */
	public static IGraphicalEditPart findEditPart(EditPart editPart,
			EObject element) {
		View notationView = null;
		if (editPart instanceof IGraphicalEditPart) {
			notationView = ((IGraphicalEditPart) editPart).getNotationView();
			if (notationView.getElement() == element) {
				return (IGraphicalEditPart) editPart;
			}
		}
		List children = editPart.getChildren();
		for (Object obj : children) {
			if (obj instanceof EditPart) {
				IGraphicalEditPart retPart = findEditPart((EditPart) obj,
						element);
				if (retPart != null) {
					return retPart;
				}
			}
		}
		return null;
	}
}
