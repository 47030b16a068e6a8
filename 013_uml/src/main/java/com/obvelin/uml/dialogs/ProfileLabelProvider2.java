/*
 * Gives each node of the ProfileExtensionsDialog tree its text and icon: category labels show
 * their own text, UML elements their name, and a category shares its icon kind with its members.
 * The icon depends on the UMLPreferences icon style; the listener, disposal and property hooks do
 * nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

class ProfileLabelProvider2 implements ILabelProvider
{
    final ProfileExtensionsDialog owner;

    ProfileLabelProvider2(ProfileExtensionsDialog profileExtensionsDialog)
    {
        owner = profileExtensionsDialog;
    }

    public Image getImage(final Object element)
    {
        // element.equals is called on the argument, so elements must be non-null; the system style
        // is checked before the UML style.
        if (element.equals(ProfileExtensionsDialog.STEREOTYPES) || (element instanceof Stereotype)) {
            if (UMLPreferences.isSystemIconStyle()) {
                return Images.getImage(Images.SYS_STEREOTYPE_FOLDER);
            }
            if (UMLPreferences.isUmlIconStyle()) {
                return Images.getImage(Images.STEREOTYPE);
            }
            // Neither icon style is set, so the node has no image.
            return null;
        } else if (element.equals(ProfileExtensionsDialog.EXTENSIONS) || (element instanceof Extension)) {
            if (UMLPreferences.isSystemIconStyle()) {
                return Images.getImage(Images.SYS_PROFILE_FOLDER);
            }
            if (UMLPreferences.isUmlIconStyle()) {
                return Images.getImage(Images.EXTENSION);
            }
            return null;
        } else if (element.equals(ProfileExtensionsDialog.ENUMERATIONS) || (element instanceof Enumeration)) {
            if (UMLPreferences.isSystemIconStyle()) {
                return Images.getImage(Images.SYS_ENUM_FOLDER);
            }
            if (UMLPreferences.isUmlIconStyle()) {
                return Images.getImage(Images.ENUMERATION);
            }
            return null;
        } else {
            // Any element outside the three kinds also gets no image.
            return null;
        }
    }

    public String getText(final Object element)
    {
        // Strings are the category labels; every other element must be a NamedElement for the cast
        // to succeed.
        if (element instanceof String) {
            return (String) element;
        } else {
            return ((NamedElement) element).getName();
        }
    }

    public void addListener(ILabelProviderListener listener)
    {
    }

    public void dispose()
    {
    }

    public boolean isLabelProperty(Object element, String property)
    {
        // No property change ever requires relabeling.
        return false;
    }

    public void removeListener(ILabelProviderListener listener)
    {
    }
}
