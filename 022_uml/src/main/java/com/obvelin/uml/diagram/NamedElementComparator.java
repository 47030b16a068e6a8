/*
 * Orders UML named elements by name using case-sensitive String.compareTo, and hands ties to
 * BaseComparator.
 */
package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.NamedElement;

public class NamedElementComparator extends BaseComparator {

    public static final long VERSION = 1;

    /**
     * Shared instance, created with initialState true.
     */
    public static final NamedElementComparator INSTANCE = new NamedElementComparator(
            true);

    public static final String SORT_ID = Messages
            .getMessage(252);

    public NamedElementComparator(boolean initialState) {
        super(initialState);
    }

    public NamedElementComparator() {
        super();
    }

    /**
     * Both arguments must be NamedElements, or the cast fails, and the first name must be
     * non-null, or NullPointerException is thrown. Example: "Order" sorts before "item" because
     * uppercase letters have lower code points.
     */
    public int compare(Object o1, Object o2) {
        NamedElement element1 = (NamedElement) o1;
        NamedElement element2 = (NamedElement) o2;

        String label1 = element1.getName();
        String label2 = element2.getName();

        if (label1.equals(label2)) {
            return super.compare(o1, o2);
        }

        return label1.compareTo(label2);
    }

    public String getValue() {
        return SORT_ID;
    }

}
