/*
 * Orders IndexEntry objects by their sort keys; both arguments must be IndexEntry instances.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

class NameComparator2 implements java.util.Comparator {
    public int compare(Object o1, Object o2) {
        return ((IndexEntry)o1).getSortKey().compareTo(((IndexEntry)o2).getSortKey());
    }
}
