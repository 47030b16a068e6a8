/*
 * Table label provider with no images, no listeners and no label-sensitive properties. Each cell's
 * text is the element's toString, a space, then the column index.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ColumnLabelProvider3 implements ITableLabelProvider {
	final AlternateSchemaTab owner;

	ColumnLabelProvider3(AlternateSchemaTab paramAlternateSchemaTab) {
		this.owner = paramAlternateSchemaTab;
	}

	public void addListener(ILabelProviderListener paramILabelProviderListener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object paramObject, String paramString) {
		return false;
	}

	public void removeListener(ILabelProviderListener paramILabelProviderListener) {
	}

	public Image getColumnImage(Object paramObject, int paramInt) {
		return null;
	}

	public String getColumnText(Object paramObject, int paramInt) {
		// For example, an element printing as orders in column 2 shows "orders 2". A null element
		// throws NullPointerException.
		return paramObject.toString() + ' ' + paramInt;
	}
}
