/*
 * Bridges cell editing in the property table: getValue loads a column's text into the editor, and
 * modify writes the edited text back and reports the change through updateItem.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class PropertyCellModifier
  implements ICellModifier
{
  private PropertyTableComposite composite;
  final PropertyTableComposite owner;

  public PropertyCellModifier(PropertyTableComposite parent, PropertyTableComposite composite)
  {
    this.owner = parent;
    this.composite = composite;
  }

  public boolean canModify(Object element, String property) {
    return true;
  }

  public Object getValue(Object element, String property) {
    // The property is a column title, and its position in getColumnNames picks the field: 0 is the
    // name, 1 the type, and anything else shows an empty string.
    int columnIndex = this.composite.getColumnNames().indexOf(property);
    Object result = null;
    Property el = (Property)element;
    switch (columnIndex)
    {
    case 0:
      result = el.getName();
      break;
    case 1:
      result = el.getType();
      break;
    default:
      result = "";
    }

    return result;
  }

  public void modify(Object element, String property, Object value) {
    int columnIndex = this.composite.getColumnNames().indexOf(property);

    // modify is handed the table row item rather than the Property, so the Property is taken from
    // the item's data.
    TableItem item = (TableItem)element;
    Property el = (Property)item.getData();
    switch (columnIndex)
    {
    case 0:
      el.setName(((String)value).trim());
      break;
    case 1:
      el.setType(((String)value).trim());
    }

    // Notifies listeners even for an unknown column, where no field changed.
    this.composite.getElements().updateItem(el);
  }
}
