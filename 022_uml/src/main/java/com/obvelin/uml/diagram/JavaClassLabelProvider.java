/*
 * Labels Java elements in a viewer. Class files and types get an interface or class icon and their
 * simple element name, and anything else falls back to the base provider.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.graphics.Image;

public class JavaClassLabelProvider extends BaseLabelProvider {

	/**
	 * Both icons are loaded once when the class loads and shared by every instance.
	 */
	private static final Image classImage = DiagramImages.getImage(DiagramImages.classObjIcon);
	private static final Image interfaceImage = DiagramImages.getImage(DiagramImages.interfacePublicIcon);
	
	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object element) {
		Image image = null;
		if (element instanceof IClassFile) {
			image = imageFor(((IClassFile)element).getType());
		} else if (element instanceof IType) {
			image = imageFor((IType)element);
		}
		if (image != null) {
			return image;
		}
		return super.getImage(element);
	}

	/**
	 * A JavaModelException while checking isInterface is logged and yields null, which makes
	 * getImage use the superclass image.
	 */
	private Image imageFor(IType type) {
		try {
			if (type.isInterface()) {
				return interfaceImage;
			} else {
				return classImage;
			}
		} catch (JavaModelException ex) {
			PluginLog.logException(ex);
			return null;
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof IClassFile) {
			return ((IClassFile)element).getType().getElementName();
		}
		if (element instanceof IType) {
			return ((IType)element).getElementName();
		}
		return super.getText(element);
	}
}
