/*
 * Accepts only edit parts whose model is a notation View, remembering that view's semantic
 * element.
 */
package com.obvelin.uml.editor;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.uml2.uml.Element;

public class ViewElementFilter implements IFilter {
	public Element element;

	public boolean select(Object toTest) {
		if (!(toTest instanceof EditPart))
			return false;
		Object model = ((EditPart) toTest).getModel();
		if (!(model instanceof View))
			return false;

		// The view's element must be a UML Element or null, otherwise this cast fails.
		element = (Element) ((View) model).getElement();
		return true;
	}

}
