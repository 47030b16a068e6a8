package com.obvelin.uml.database;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Shared by both tables. A Map input gives its key strings. A String input gives that key's column
 * list, so every key shown must have a list in columnsByKey. Any other input, including null,
 * gives an empty array.
 */
class MappingContentProvider2 implements IStructuredContentProvider {
	final MappingEditor owner;

	MappingContentProvider2(MappingEditor editor) {
		owner = editor;
	}

	public void dispose() {
	}

	/**
	 * Returns the keys of a map input, or the columns of a key input.
	 * 
	 * @param inputElement
	 *            the input element
	 * @return Object[]
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Map) {
			return ((Map) inputElement).keySet().toArray();
		}
		if (inputElement instanceof String) {
			String key = (String) inputElement;
			return ((List) owner.columnsByKey.get(key)).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Performs no action
	 * 
	 * @param oldInput
	 *            the old input
	 * @param newInput
	 *            the new input
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}
