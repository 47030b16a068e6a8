/*
 * Feeds a JFace tree with classifiers and their items. A classifier with an entry in
 * featureWrappers shows that VisibilityGroup2's items as children, and a collection or array given
 * as input shows its elements.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Namespace;

class ClassifierTreeContentProvider extends TreeContentProvider {

	public ClassifierTreeContentProvider(ModifierDialog owner,
			HashMap featureWrappers) {
		super();
		this.owner = owner;
		this.featureWrappers = featureWrappers;
	}

	/**
	 * Any other parent, including a classifier with no map entry, gets an empty array; an Object[]
	 * parent is returned as it is.
	 */
	public Object[] getChildren(Object parent) {
		Object[] children = new Object[0];

		if (parent instanceof Classifier) {
			if (featureWrappers.containsKey(parent)) {
				Classifier classifier = (Classifier) parent;
				VisibilityGroup2 wrapper = (VisibilityGroup2) featureWrappers
						.get(classifier);
				children = wrapper.getItems();
			}

		} else if (parent instanceof Collection) {
			children = ((Collection) parent).toArray();
		} else if (parent instanceof Object[]) {
			children = (Object[]) parent;
		}

		return children;
	}

	/**
	 * A classifier found in the map gets null and so acts as a root; other classifiers and all
	 * features report their UML namespace.
	 */
	public Object getParent(Object element) {
		Namespace result = null;
		if (element instanceof Classifier) {
			if (!featureWrappers.containsKey(element)) {
				result = ((Classifier) element).getNamespace();
			}
		} else if (element instanceof Feature) {
			result = ((Feature) element).getNamespace();
		}
		return result;
	}

	@Override
	public boolean hasChildren(Object object) {
		// The full child array is built only to test its length.
		Object[] children = getChildren(object);
		return children.length > 0 ? true : false;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object obj, Object obj1) {
	}

	@Override
	public Object[] getElements(Object object) {
		return getChildren(object);
	}

	private HashMap featureWrappers = new HashMap();
	final ModifierDialog owner;

}
