/*
 * Supplies table text for ArgumentValue rows: column 0 shows the name, column 1 the expression and
 * column 2 the qualified name of the type, and no column has an image.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides texts for enumeration cell entries
 */
public class ArgumentLabelProvider extends LabelProvider implements ITableLabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ArgumentValue) {
			ArgumentValue dat = (ArgumentValue) element;
			
			if (columnIndex == 0) {
				return dat.getName();
			}
			else if (columnIndex == 1) {
				return dat.getExpression();
			}
			else if (columnIndex == 2) {
				return dat.getType().getQualifiedName();
			}
		}
		
		// Any element that is not an ArgumentValue, or any column index other than 0 to 2, gets an
		// empty string rather than null.
		return "";
	}

}
