/*
 * Supplies the text for each of the eight cells of a TagOptions row by column index, with no
 * images. Flags show as true or false, and unknown columns show an empty string.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class TableLabelProvider2 extends LabelProvider implements ITableLabelProvider
{
	final AttributeTablePanel	panel;

	TableLabelProvider2(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public String getColumnText(Object element, int columnIndex)
	{
		String result = "";
		TagOptions element1 = (TagOptions) element;
		switch (columnIndex)
		{
		case 0:
		{
			// Column indexes follow the order of the panel's columnNames.
			result = element1.getSchemaName();
			break;
		}
		case 1:
		{
			result = element1.getTableName();
			break;
		}
		case 2:
		{
			result = (element1.isEnabled()) ? "true" : "false";
			break;
		}
		case 3:
		{
			result = (element1.isSecure()) ? "true" : "false";
			break;
		}
		case 4:
		{
			result = element1.getKindValue();
			break;
		}

		case 5:
		{
			result = element1.getModeValue();
			break;
		}
		case 6:
		{
			// The seventh column shows the stored type text, which the combo editor maps to an
			// index.
			result = element1.getTypeValue();
			break;
		}
		case 7:
		{
			result = element1.getValueText();
			break;
		}
		default:
		{
			break;
		}
		}
		return result;
	}

	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}
}
