/*
 * Wraps a notation view as a node of a navigator tree, remembering its parent and whether it is a
 * leaf. A static block registers an adapter factory with the platform when the class loads, so
 * adapting an item to View or EObject yields its view. Equality goes by the semantic element
 * behind the view, so items for two views of the same element count as equal.
 */
package com.obvelin.uml.usecase;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

public class NavigatorItem extends AdaptableWrapper {

    private boolean leaf = false;

    private View view;

    static {
        // adapts navigator items to their view and its semantic element
        final Class[] supportedTypes = { View.class, EObject.class };
        // Asking for EObject also returns the View, which is itself an EObject in the notation
        // model.
        Platform.getAdapterManager().registerAdapters(
                new IAdapterFactory() {

                    public Object getAdapter(Object element, Class key) {
                        if (element instanceof NavigatorItem
                                && (key == View.class || key == EObject.class)) {
                            return ((NavigatorItem) element).getView();
                        } else {
                            return null;
                        }
                    }

                    public Class[] getAdapterList() {
                        return supportedTypes;
                    }

                }, NavigatorItem.class);
    }

    public NavigatorItem(View view, Object parent, boolean leaf) {
        super(parent);
        this.view = view;
        this.leaf = leaf;
    }

    /**
     * @return view
     */
    public View getView() {
        return view;
    }

    /**
     * @return leaf
     */
    public boolean isLeaf() {
        return leaf;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof NavigatorItem) {
            EObject thisValue = getView().getElement();
            EObject thatValue = ((NavigatorItem) object).getView().getElement();
            // Two views with no element are equal, while one null and one non-null element are
            // not.
            if (thisValue == null) {
                return thatValue == null;
            } else {
                if (thatValue == null) {
                    return false;
                }
            }
            // Elements are compared only by their URI fragments within their resources, and the
            // resources themselves are not compared; an element outside any resource falls back to
            // super.equals.
            if (thisValue.eResource() != null) {
                return thisValue.eResource().getURIFragment(thisValue).equals(
                        thatValue.eResource().getURIFragment(thatValue));
            }
        }
        return super.equals(object);
    }
}
