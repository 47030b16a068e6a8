/*
 * Lets the viewer edit cells. getValue turns a row's field into the value its cell editor expects,
 * and modify writes the edited value back and then notifies the model. A column is found by
 * looking up the property name in the panel's column names. Combo columns pass an index into the
 * panel's option list for that column, while text columns pass strings.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class CellValueModifier implements ICellModifier
{
	private AttributeTablePanel	ui;

	final AttributeTablePanel	panel;

	public CellValueModifier(AttributeTablePanel attributetablepanel, AttributeTablePanel ui)
	{
		panel = attributetablepanel;
		this.ui = ui;
	}

	public boolean canModify(Object element, String property)
	{
		// All properties are modifiable
		return true;
	}

	public Object getValue(Object element, String property)
	{
		// Map the column name to its index and read the matching value of
		// the row's model object; combo box columns return the option index.
		int columnIndex = ui.getColumnNames().indexOf(property);
		Object result = null;
		TagOptions element1 = (TagOptions) element;
		switch (columnIndex)
		{
		case 0:
		{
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
			String sOptions_enable = new Boolean(element1.isEnabled()).toString();

			String elementsOptions_enable[] = ui.getOptions(property);
			int i = elementsOptions_enable.length - 1;

			// Searches the options from the last index downward for the flag's text. If nothing
			// matches, the loop stops at index 0, so the combo then shows the first option.
			while (!sOptions_enable.equals(elementsOptions_enable[i]) && i > 0)
			{
				i--;
			}
			result = new Integer(i);
			break;
		}
		case 3:
		{
			String sOptions_secure = new Boolean(element1.isSecure()).toString();

			String elementsOptions_secure[] = ui.getOptions(property);
			int i = elementsOptions_secure.length - 1;

			while (!sOptions_secure.equals(elementsOptions_secure[i]) && i > 0)
			{
				i--;
			}
			result = new Integer(i);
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
			// Uses the same backward search as the flag columns, matching the stored type text
			// itself.
			String sOptions_kind = element1.getTypeValue();

			String elementsOptions_kind[] = ui.getOptions(property);
			int i = elementsOptions_kind.length - 1;

			while (!sOptions_kind.equals(elementsOptions_kind[i]) && i > 0)
			{
				i--;
			}
			result = new Integer(i);
			break;
		}

		case 7:
		{
			result = element1.getValueText();
			break;
		}
		default:
		{
			result = "";
			break;
		}
		}
		return result;
	}

	public void modify(Object element, String property, Object value)
	{
		// Find the index of the column
		int columnIndex = ui.getColumnNames().indexOf(property);

		// Unlike getValue, modify receives the TableItem, so the row object comes from the item's
		// data.
		TableItem item = (TableItem) element;
		TagOptions element1 = (TagOptions) item.getData();
		switch (columnIndex)
		{
		case 0:
		{
			element1.setSchemaName(((String) value).trim());
			break;
		}
		case 1:
		{
			element1.setTableName(((String) value).trim());
			break;
		}
		case 2:
		{
			// The combo index picks the option text, and the flag is set only when that text
			// differs from the current value's text. Parsing with Boolean gives false for any text
			// other than true, ignoring case.
			String sOptions_enable = ui.getOptions(property)[((Integer) value).intValue()].trim();
			String sEnabledValue = new Boolean(element1.isEnabled()).toString();
			if (!sEnabledValue.equals(sOptions_enable))
			{
				element1.setEnabled(new Boolean(sOptions_enable).booleanValue());
			}
			break;
		}
		case 3:
		{
			String sOptions_secure = ui.getOptions(property)[((Integer) value).intValue()].trim();

			String sSecureValue = new Boolean(element1.isSecure()).toString();
			if (!sSecureValue.equals(sOptions_secure))
			{
				element1.setSecure(new Boolean(sOptions_secure).booleanValue());

			}
			break;
		}
		case 4:
		{
			element1.setKindValue(((String) value).trim());
			break;
		}
		case 5:
		{
			element1.setModeValue(((String) value).trim());
			break;
		}
		case 6:
		{
			String sOptions_kind = ui.getOptions(property)[((Integer) value).intValue()].trim();
			String sTypeValue = element1.getTypeValue();
			if (!sTypeValue.equals(sOptions_kind))
			{
				element1.setTypeValue(sOptions_kind);
			}
			break;
		}
		case 7:
		{
			element1.setValueText(((String) value).trim());
			break;
		}
		default:
		{
			break;
		}
		}

		// The model is notified even when nothing was written, for example for an unknown column
		// or an unchanged value.
		ui.getModel().fireItemChanged(element1);
	}
}
