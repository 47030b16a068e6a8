package com.obvelin.uml.dialogs;

import java.util.Comparator;

/**
 * Compares two {@link ProfileNode} objects by their name
 */
class ElementNameComparator implements Comparator
{
    /**
     * Orders by name using case-sensitive String.compareTo. A null name throws.
     */
    public int compare(Object o1, Object o2)
    {
        ProfileNode e1 = (ProfileNode) o1;
        ProfileNode e2 = (ProfileNode) o2;
        return e1.getName().compareTo(e2.getName());
    }
}
