/*
 * JFace cell modifier for a table of enum constant declarations that marks every cell editable and
 * passes reads and writes to the value provider given at construction.
 */
package com.obvelin.uml.editing;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class EnumConstantCellModifier implements ICellModifier {

	public EnumConstantValueProvider delegate;

	public EnumConstantCellModifier(EnumConstantValueProvider delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean canModify(Object element, String property) {
		return true;
	}

	@Override
	public Object getValue(Object element, String property) {
		if (element instanceof EnumConstantDeclaration) {
			EnumConstantDeclaration ecd = (EnumConstantDeclaration) element;
			return delegate.getValue(ecd, property);
		}
		return null;
	}

	@Override
	public void modify(Object element, String property, Object value) {
		// JFace passes the table item here rather than the element, so the declaration is taken
		// from the item's data.
		EnumConstantDeclaration data = (EnumConstantDeclaration) ((TableItem) element)
				.getData();
		delegate.setValue(data, property, value);
	}
}
