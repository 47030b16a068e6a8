package com.obvelin.uml.contextmenu;

import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Provides label and image of class cycles.
 */
public final class CycleLabelProvider implements ILabelProvider {

	/**
	 * One JDT image provider shared by all instances.
	 */
	private static final JavaElementImageProvider imageProvider = new JavaElementImageProvider();

	// Constructor

	/**
	 * Creates a new {@link CycleLabelProvider} instance.<br>
	 */
	CycleLabelProvider() {
		// Only created within this package
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface.
	 * 
	 * @see ILabelProvider#getImage(Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof Cycle[]) {
			// Group nodes are Cycle[] arrays, cycle nodes are Cycle, leaves are
			// CycleElementWrapper; any other element has no image.
			return EditorImages.getImage(EditorImages.CYCLE_GROUP);
		} else if (element instanceof Cycle) {
			return EditorImages.getImage(EditorImages.CYCLE);
		} else if (element instanceof CycleElementWrapper) {
			// Base image of the wrapped Java element, with no render flags.
			return EditorImages
					.getImage(imageProvider
							.getBaseImageDescriptor(
									((CycleElementWrapper) element).element, 0));
		} else {
			return null;
		}
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface.
	 * 
	 * @see ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		if (element instanceof Cycle[]) {
			Cycle[] cycles = (Cycle[]) element;
			// Reads cycles[0], so a group must not be empty. Example: cycles of 2, 4 and 3
			// elements give "Group of 3 cycles  (2-4 elements per cycles)"; equal sizes show a
			// single number.
			int min = cycles[0].getElements().length;
			int max = min;
			for (int i = 1; i < cycles.length; i++) {
				int elementsLength = cycles[i].getElements().length;
				min = Math.min(min, elementsLength);
				max = Math.max(max, elementsLength);
			}
			String text = "Group of " + ((Cycle[]) element).length + " cycles";
			if (min == max) {
				text += "  (" + min + " elements per cycles)";
			} else {
				text += "  (" + min + "-" + max + " elements per cycles)";
			}
			return text;
		} else if (element instanceof Cycle) {
			return ((Cycle) element).getName();
		} else if (element instanceof CycleElementWrapper) {
			return ((CycleElementWrapper) element).element.getElementName();
		}
		// Any other element falls back to toString().
		return element.toString();
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface.
	 * 
	 * @see ILabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface. <br>
	 * This method is empty.
	 * 
	 * @see ILabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface. <br>
	 * This method is empty.
	 * 
	 * @see ILabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Implementation of the {@link ILabelProvider} interface.
	 * 
	 * @see ILabelProvider#dispose()
	 */
	public void dispose() {
		// Empty
	}
}
