/*
 * Gives the text for each table cell, with the name in column 0 and the type in column 1, and no
 * images.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class ElementLabelProvider extends LabelProvider
  implements ITableLabelProvider
{
  ElementLabelProvider(ElementTableComposite parent)
  {
    this.owner = parent;
  }

  final ElementTableComposite owner;

  public String getColumnText(Object o, int columnIndex)
  {
    String result = "";
    TypedElement el = (TypedElement)o;
    // Column indexes here start at 0, unlike the 1-based sorter keys; any other index leaves the
    // empty string.
    switch (columnIndex)
    {
    case 0:
      result = el.getName();
      break;
    case 1:
      result = el.getType();
    }

    return result;
  }

  public Image getColumnImage(Object o, int columnIndex) {
    Image result = null;
    return result;
  }
}
