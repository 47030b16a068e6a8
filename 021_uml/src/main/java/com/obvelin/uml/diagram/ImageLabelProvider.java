package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Every element shows the same image. Text needs each element to be a BaseComparator; any other type
 * throws ClassCastException.
 */
public class ImageLabelProvider implements ILabelProvider {
	public Image image;

	/**
	 * Do nothing
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// Only the reference is dropped; the image is not disposed here.
		if (image != null) {
			image = null;
		}
	}

	/**
	 * 
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public Image getImage(Object element) {
		return image;
	}

	public String getText(Object element) {
		return ((BaseComparator) element).getValue();
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
