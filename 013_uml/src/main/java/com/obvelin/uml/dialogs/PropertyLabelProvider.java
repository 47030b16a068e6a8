package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides labels to the properties dialog.  This is basically just the name and path of the file.
 *
 */
class PropertyLabelProvider implements ITableLabelProvider{

	final PropertyTableDialog owner;

	/**
	 * Creates a new PropertyLabelProvider object.
	 */
	PropertyLabelProvider(PropertyTableDialog owner) {
		this.owner = owner;
	}

	/**
	 * Adds a label listener
	 * @param listener listener to add
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Disposes unused resources
	 */
	public void dispose() {
	}

	/**
	 * Computes the appropriate image
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 * @param element the element to render
	 * @param columnIndex the column being requested
	 * @return Image the desired icon
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		try{
			if(columnIndex != 0)
				return null;
			String propertyValue = owner.properties.get((String) element);
			if(WorkspaceFileLocator.getFile(propertyValue).exists())
				return null;
			else
				return PropertyTableDialog.errorImage;
		}
		catch(Exception ex){
			return PropertyTableDialog.errorImage;
		}
	}

	/*  (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if(columnIndex == 0){
			// Since the contents are a string, just return it
			return (String) element;
		}
		if(columnIndex == 1){
			// The property value is stored in the property mapping
			return owner.properties.get((String) element);
		}
		// Only two columns are created, so this text is never expected to appear.
		return "unknown";
	}

	/**
	 * Tests for the type of property
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 * @param element Object
	 * @param property String
	 * @return boolean of interest
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Removes a label listener
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 * @param listener listener to remove
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
