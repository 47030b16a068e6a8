/*
 * Orders table rows by name or type, chosen by a 1-based column key, using the locale-aware
 * collator inherited from ViewerSorter.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class ElementSorter extends ViewerSorter
{
  public static final int FIRST_COLUMN = 1;
  public static final int SECOND_COLUMN = 2;
  private int column;
  final ElementTableComposite owner;

  public ElementSorter(ElementTableComposite parent, int column)
  {
    this.owner = parent;
    this.column = column;
  }

  public int compare(Viewer v , Object o1, Object o2)
  {
    TypedElement i1 = (TypedElement)o1;
    TypedElement i2 = (TypedElement)o2;
    // Key 1 compares names and key 2 compares types. Any other key returns 0, which treats all
    // rows as equal.
    switch (this.column)
    {
    case 1:
      return this.collator.compare(i1.getName(), i2.getName());
    case 2:
      return this.collator.compare(i1.getType(), i2.getType());
    }
    return 0;
  }

  public int getColumn()
  {
    return this.column;
  }
}
