/*
 * Orders Property rows with the collator inherited from ViewerSorter; the column number fixed at
 * construction picks the key.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the property table's rows by name (column 1) or type (column 2).
 */
class PropertySorter extends ViewerSorter
{
  private int column;
  final PropertyTableComposite owner;

  public PropertySorter(PropertyTableComposite parent, int column)
  {
    this.owner = parent;
    this.column = column;
  }

  public int compare(Viewer v , Object o1, Object o2)
  {
    Property p1 = (Property)o1;
    Property p2 = (Property)o2;
    switch (this.column)
    {
    case 1:
      return this.collator.compare(p1.getName(), p2.getName());
    case 2:
      return this.collator.compare(p1.getType(), p2.getType());
    }
    // Any other column number makes every pair compare equal, so the rows keep the order they came
    // in.
    return 0;
  }
}
