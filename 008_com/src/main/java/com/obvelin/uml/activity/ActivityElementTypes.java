package com.obvelin.uml.activity;

import com.obvelin.uml.edit.ClassDiagramElementTypes;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The element types of the activity diagram and the icons of the metaclasses they create.
 */
public class ActivityElementTypes {

	private ActivityElementTypes() {
	}

	/**
	 * The item icon of the metaclass that the hint's element type creates; null when the hint does not adapt to
	 * an element type with a metaclass.
	 */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		IElementType type = (IElementType) hint.getAdapter(IElementType.class);
		if (type == null || type.getEClass() == null) {
			return null;
		}
		return ClassDiagramElementTypes.getImageDescriptor(type.getEClass());
	}

	/**
	 * The item icon image of the metaclass that the hint's element type creates, shared through the class
	 * diagram's image registry; null under the same condition as getImageDescriptor.
	 */
	public static Image getIcon(IAdaptable hint) {
		IElementType type = (IElementType) hint.getAdapter(IElementType.class);
		if (type == null || type.getEClass() == null) {
			return null;
		}
		return ClassDiagramElementTypes.getImage(type.getEClass());
	}
}
