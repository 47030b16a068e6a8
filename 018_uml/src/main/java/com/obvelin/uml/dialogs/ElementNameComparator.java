package com.obvelin.uml.dialogs;

import java.util.Comparator;

/**
 * Compares two {@link ProfileNamed} objects by their name
 */
class ElementNameComparator implements Comparator
{
    /**
     * Orders by name using case-sensitive String.compareTo. A null name throws.
     */
    public int compare(Object o1, Object o2)
    {
        ProfileNamed e1 = (ProfileNamed) o1;
        ProfileNamed e2 = (ProfileNamed) o2;
        return e1.getName().compareTo(e2.getName());
    }
}
