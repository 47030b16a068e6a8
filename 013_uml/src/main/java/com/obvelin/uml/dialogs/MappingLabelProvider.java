package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Table labels for MappingEntry rows. No column has an image.
 */
class MappingLabelProvider extends LabelProvider implements
		ITableLabelProvider
{

	final MappingDialog owner;

	/**
	 * Constructor.
	 */
	MappingLabelProvider(MappingDialog MappingDialog)
	{
		this.owner = MappingDialog;
	}

	/**
	 * Returns the column image.
	 * 
	 * @param element
	 *            the column element
	 * @param columnIndex
	 *            the column index
	 * @return the column image
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}

	/**
	 * Creates the column text
	 * 
	 * @param element
	 *            the column element
	 * @param columnIndex
	 *            the columnIndex
	 * @return the column text
	 */
	public String getColumnText(Object element, int columnIndex)
	{
		MappingEntry entry = (MappingEntry) element;
		// The element must be a MappingEntry. Column 0 is the label and column 1 the value,
		// matching the column headers. Any other column gets null.
		switch (columnIndex)
		{
		case 0:
			return entry.getKey();
		case 1:
			return entry.getValue();
		default:
			return null;
		}
	}
}
