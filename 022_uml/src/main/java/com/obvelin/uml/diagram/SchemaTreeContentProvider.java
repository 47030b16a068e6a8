/*
 * JFace tree content provider over schema edit models. The roots are the SchemaEditModel entries
 * of the input list, a model's children are its getChildren list, and no parent is ever reported.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SchemaTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		List children = new ArrayList();
		if (parentElement instanceof SchemaEditModel) {
			SchemaEditModel classifierEditModel = (SchemaEditModel) parentElement;
			List sub = classifierEditModel.getChildren();
			children = sub;
		}
		// Anything that is not a SchemaEditModel has no children and yields an empty array.
		return children.toArray();
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test its length.
		int length = getChildren(element).length;
		if (length > 0) {
			return true;
		}

		return false;
	}

	@SuppressWarnings("unchecked")
	public Object[] getElements(Object inputElement) {
		List list = new ArrayList();
		// The input must be a List; any other input throws ClassCastException here.
		List input = (List) inputElement;
		
		for (Object elt : input) {
			if(elt instanceof SchemaEditModel) {
				list.add(elt);
			}
		}
		return list.toArray();
	}

}
