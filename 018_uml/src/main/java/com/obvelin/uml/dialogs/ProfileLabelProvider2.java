package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ObvelinProfile;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Expects every element to be a ObvelinProfile. Any other type fails the cast.
 */
class ProfileLabelProvider2 extends LabelProvider 
{
	public Image getImage(Object element) {		
		return ((ObvelinProfile)element).getImage();
	}

	public String getText(Object element) {
		return ((ObvelinProfile)element).getName();
	}
}
