/*
 * Orders explorer nodes so that nodes wrapping a UML package come first, and uses the inherited
 * comparison for nodes in the same category.
 */
package com.obvelin.uml.obf;

import com.obvelin.uml.explorer.ModelViewerSorter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.uml.UMLPackage;
import org.obvelin.tools.modeling.explorer.Node;

public class UMLModelSorter extends ModelViewerSorter {
	public UMLModelSorter(int sortPolicy) {
		super(sortPolicy);
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		int cat1 = category(e1);
		int cat2 = category(e2);
		if (cat1 != cat2) {
			// Categories are only -1 or 0, so the difference cannot overflow. A package node (-1)
			// compared with any other node (0) yields -1 and sorts first.
			return (cat1 - cat2);
		}
		return super.compare(viewer, e1, e2);
	}

	// UML packages are placed before all other elements
	public int category(Object obj) {
		if (obj instanceof Node) {
			Node node = (Node) obj;
			EObject object = node.getAgent().getUnderlyingModel();
			if (UMLPackage.eINSTANCE.getPackage().isInstance(object)) {
				return -1;
			}
		}
		return 0;
	}
}
