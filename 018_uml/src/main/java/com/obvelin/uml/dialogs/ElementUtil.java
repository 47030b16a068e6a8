package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.JavaElementLabels;

/**
 * Java element helpers of the dialogs.
 */
public class ElementUtil {

	/**
	 * The label the Java views show for the element.
	 */
	public static String getElementLabel(IJavaElement element) {
		return JavaElementLabels.getElementLabel(element, JavaElementLabels.ALL_DEFAULT);
	}
}
