package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels an annotation with its source; any other object gets the LabelProvider defaults.
 */
public class AnnotationLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof EAnnotation) {
			return ((EAnnotation) element).getSource();
		}
		return super.getText(element);
	}
}
