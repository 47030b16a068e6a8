/*
 * Labels Operation2 objects in viewers by their readable signature and falls back to the default
 * text for any other element. It shows the same decorated private-method image for every element.
 * A shared instance sits in a static field.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides labels for method signatures
 */
public class SignatureLabelProvider extends LabelProvider implements ILabelProvider {
	public static final SignatureLabelProvider INSTANCE = new SignatureLabelProvider();

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		return DiagramImages.getDecoratedImage(JavaElementImageProvider.getMethodImageDescriptor(false, Flags.AccPrivate), 512);
	}
	
	/**
	 * Answers the text for the receiver
	 */
	public String getText(Object element) {
		if (element instanceof Operation2) {
			// getDisplayName splits the stored name at its first parenthesis and renders the part
			// from there on as a readable signature.
			return ((Operation2) element).getDisplayName();
		}
		
		return super.getText(element);
	}
}
