/*
 * Lets a table edit enum constant cells by passing reads and writes to an EnumLiteralModel.
 * getValue receives the constant itself, while modify receives the TableItem and takes the
 * constant from that item's data.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Modifies enumeration literal cells
 */
public class EnumLiteralCellModifier implements ICellModifier {
	protected EnumLiteralModel model;
	
	public EnumLiteralCellModifier(EnumLiteralModel model) {
		super();
		
		this.model = model;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Every cell is editable, whatever the element or property.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof EnumConstantDeclaration) {
			return model.getLiteralValue((EnumConstantDeclaration) element, property);
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		// The modify callback is given the TableItem rather than the element, so the constant
		// comes from the item's data; data of any other type fails this cast.
		EnumConstantDeclaration e = (EnumConstantDeclaration) ((TableItem) element).getData();

		model.setLiteralValue(e, property, value);
	}
}
