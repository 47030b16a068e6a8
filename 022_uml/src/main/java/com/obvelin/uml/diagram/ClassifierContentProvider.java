/*
 * Supplies tree contents for the classifier checkbox trees from a map of classifiers to their
 * ClassifierItem. A root input that is a collection or array becomes the top-level nodes. A
 * classifier that is a key in the map expands to its item's elements. getParent walks features and
 * unindexed nested classifiers up to their namespace, while indexed classifiers count as roots.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Namespace;

/**
 * Content provider for the classifier tree
 */
public class ClassifierContentProvider extends AbstractTreeContentProvider {

    /**
     * The constructor replaces this initial map with the caller's map, so both share the same
     * entries.
     */
    private HashMap elementsByKey = new HashMap();

    public final ClassifierSelectionDialog dialog;

    public ClassifierContentProvider(ClassifierSelectionDialog dialog,
            HashMap elementsByKey) {

        super();
        this.dialog = dialog;
        this.elementsByKey = elementsByKey;
    }

    /**
     * Example: an indexed classifier whose item has three elements returns those three; a
     * classifier not in the map, or any other object, returns an empty array.
     */
    public Object[] getChildren(Object parentElement) {

        Object[] children = new Object[0];
        if (parentElement instanceof Classifier) {
            if (elementsByKey.containsKey(parentElement)) {

                Classifier klass = (Classifier) parentElement;
                ClassifierItem item = (ClassifierItem) elementsByKey.get(klass);
                children = item.getElements();

            }
        } else if (parentElement instanceof Collection) {
            children = ((Collection) parentElement).toArray();
        } else if (parentElement instanceof Object[]) {
            children = (Object[]) parentElement;
        }
        return children;
    }

    public Object getParent(Object element) {

        Namespace namespace = null;


        if (element instanceof Classifier) {
            // Indexed classifiers are roots and return null; classifiers not in the map report
            // their owning namespace.
            if (!elementsByKey.containsKey(element)) { // nested classifier
                namespace = ((Classifier) element).getNamespace();

            }
        } else if (element instanceof Feature) {
            Feature feature = (Feature) element;
            namespace = feature.getNamespace();
        }
        return namespace;
    }

    @Override
    public boolean hasChildren(Object element) {

        // Builds the full child array just to test whether it is empty.
        if (getChildren(element).length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
