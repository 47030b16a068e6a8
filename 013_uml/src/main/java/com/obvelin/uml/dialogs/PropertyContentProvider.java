package com.obvelin.uml.dialogs;

import java.util.Arrays;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content provider for the table-based property dialog
 *
 */
class PropertyContentProvider implements IStructuredContentProvider{

	final PropertyTableDialog owner;

	/**
	 * Creates a new PropertyContentProvider object.
	 */
	PropertyContentProvider(PropertyTableDialog owner){
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement){
		Object [] array = owner.properties.keySet().toArray();
		Arrays.sort(array);
		return array;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose(){
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput){
	}
}
