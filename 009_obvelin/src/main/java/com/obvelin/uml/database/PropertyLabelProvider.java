package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The labels of the property table's rows: column 0 the name, column 1 the type, no images.
 */
class PropertyLabelProvider extends LabelProvider
  implements ITableLabelProvider
{
  PropertyLabelProvider(PropertyTableComposite parent)
  {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public String getColumnText(Object o, int columnIndex)
  {
    Property property = (Property)o;
    switch (columnIndex)
    {
    case 0:
      return property.getName();
    case 1:
      return property.getType();
    }
    return "";
  }

  public Image getColumnImage(Object o, int columnIndex) {
    return null;
  }
}
