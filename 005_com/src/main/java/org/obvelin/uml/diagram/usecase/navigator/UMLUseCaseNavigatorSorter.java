/*
 * Orders navigator entries by category: a navigator item ranks by its view's visual ID, and any
 * other element gets the fixed category 3006.
 */
package org.obvelin.uml.diagram.usecase.navigator;

import com.obvelin.uml.usecase.NavigatorItem;

import org.eclipse.jface.viewers.ViewerSorter;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UMLUseCaseNavigatorSorter extends ViewerSorter {

	private static final int DEFAULT_CATEGORY = 3006;

	public int category(Object element) {
		if (element instanceof NavigatorItem) {
			return UMLUseCaseVisualIDRegistry
					.getVisualID(((NavigatorItem) element).getView());
		}
		return DEFAULT_CATEGORY;
	}
}
