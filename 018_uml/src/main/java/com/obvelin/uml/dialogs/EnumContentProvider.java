/*
 * Turns a viewer input into the row array that a structured viewer shows. An EnumConstantOperation
 * yields its entries, arrays pass through unchanged, collections are converted to arrays, and any
 * other input yields null. A shared instance is kept in a static field.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class EnumContentProvider implements IStructuredContentProvider {
	public static EnumContentProvider INSTANCE = new EnumContentProvider();

	/**
	 * Answers the elements in the entry
	 */
	public Object[] getElements(Object inputElement) {
		// The operation's entries, which are its ArgumentValue objects, become the rows in the
		// order of its entries collection.
		if (inputElement instanceof EnumConstantOperation) {
			EnumConstantOperation entry = (EnumConstantOperation) inputElement;

			return entry.getEntries().toArray();
		}
		
		if (inputElement instanceof Object[])
			return (Object[]) inputElement;
		else if (inputElement instanceof Collection)
			return ((Collection) inputElement).toArray();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
