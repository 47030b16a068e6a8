/*
 * Supplies the tree shown by ProfileExtensionsDialog: the profile root has three fixed category
 * labels, and each label expands to the stereotypes, extensions or enumerations that ProfileUtil
 * finds in the dialog's profile. Category labels are recognised by equals on the dialog's string
 * constants.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.Arrays;

import org.eclipse.uml2.uml.Profile;

class ProfileContentProvider extends TreeContentProvider
{
    final ProfileExtensionsDialog owner;

    ProfileContentProvider(ProfileExtensionsDialog profileExtensionsDialog)
    {
        owner = profileExtensionsDialog;
    }

    public Object[] getChildren(final Object parentElement)
    {
        if (parentElement instanceof Profile) {
            return new Object[] { ProfileExtensionsDialog.STEREOTYPES,
                    ProfileExtensionsDialog.EXTENSIONS,
                    ProfileExtensionsDialog.ENUMERATIONS };
        }
        if (ProfileExtensionsDialog.STEREOTYPES.equals(parentElement)) {
            final Object[] stereotypes = ProfileUtil.getStereotypes(owner.profile).toArray();
            // Only stereotypes are sorted by name. Extensions and enumerations keep the order
            // ProfileUtil returns.
            Arrays.sort(stereotypes, ProfileExtensionsDialog.NAME_COMPARATOR);
            return stereotypes;
        }
        if (ProfileExtensionsDialog.EXTENSIONS.equals(parentElement)) {
            return ProfileUtil.getExtensions(owner.profile);
        }
        if (ProfileExtensionsDialog.ENUMERATIONS.equals(parentElement)) {
            return ProfileUtil.getEnumerations(owner.profile);
        }
        // Single stereotypes, extensions, enumerations and any other element are leaves with no
        // children.
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
    }

    public Object getParent(Object element)
    {
        // No parent lookup is offered; every element reports null.
        return null;
    }
}
