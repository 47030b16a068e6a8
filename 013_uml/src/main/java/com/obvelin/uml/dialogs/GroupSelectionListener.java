/*
 * Forwards a selection of any checkbox in a VisibilityGroup to that group's apply, which re-reads
 * all of its checkboxes; default selection is ignored.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class GroupSelectionListener
  implements SelectionListener
{
  final VisibilityGroup group;
  
  GroupSelectionListener(VisibilityGroup group)
  {
    this.group = group;
  }
  
  public void widgetDefaultSelected(SelectionEvent e) {}
  
  public void widgetSelected(SelectionEvent e)
  {
    this.group.apply();
  }
}
