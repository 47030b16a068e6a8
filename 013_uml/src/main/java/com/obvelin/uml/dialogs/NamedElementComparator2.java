/*
 * Orders UML named elements by name with case-sensitive String.compareTo; both arguments must be
 * NamedElements with non-null names.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

import org.eclipse.uml2.uml.NamedElement;

class NamedElementComparator2 implements Comparator
{
    public int compare(final Object arg1, final Object arg2)
    {
        final NamedElement element1 = (NamedElement) arg1;
        final NamedElement element2 = (NamedElement) arg2;
        return element1.getName().compareTo(element2.getName());
    }
}
