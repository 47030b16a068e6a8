package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Provides cell modification by the user in a table cell
 */
public class ArgumentCellModifier implements ICellModifier {
	/**
	 * Owns the column rules; this class only forwards to it.
	 */
	protected ArgumentTableEditor editor;

	/**
	 * Constructor ArgumentCellModifier
	 * 
	 */
	public ArgumentCellModifier(ArgumentTableEditor editor) {
		this.editor = editor;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Only values can be modified
		return editor.isValueColumn(property);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		if (element instanceof ArgumentValue) {
			return editor.getColumnValue((ArgumentValue) element, property);
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		// Unlike getValue, modify receives the TableItem, whose data must be an ArgumentValue.
		ArgumentValue dat = (ArgumentValue) ((TableItem) element).getData();
		
		// A null value stays null; anything else is stored as its string form.
		editor.setColumnValue(dat, property, value == null ? null : value.toString());
	}
}
