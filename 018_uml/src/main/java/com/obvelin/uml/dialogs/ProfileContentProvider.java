/*
 * Supplies the content of the profile selection tree, which has a single level. An input array of
 * profiles becomes its own children, sorted by name, and no element has a parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.util.Arrays;

class ProfileContentProvider extends AbstractTreeContentProvider
{
    public Object[] getChildren(Object parentElement)
    {
        if (parentElement instanceof ObvelinProfile[]){
            ObvelinProfile[] aProfiles = (ObvelinProfile[])parentElement;
            // The array is sorted in place, so the caller's input array is reordered as well.
            Arrays.sort(aProfiles, ProfileSelectionDialog.PROFILE_NAME_ORDER);
            return aProfiles;
        }
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    public Object getParent(Object element)
    {
        return null;
    }
}
