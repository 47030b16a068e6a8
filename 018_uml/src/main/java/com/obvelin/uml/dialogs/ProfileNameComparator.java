/*
 * Orders profiles alphabetically by name with String.compareTo. The order is case-sensitive, and a
 * null name throws.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.util.Comparator;

class ProfileNameComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        ObvelinProfile p1 = (ObvelinProfile) o1;
        ObvelinProfile p2 = (ObvelinProfile) o2;
        return p1.getName().compareTo(p2.getName());
    }

}
