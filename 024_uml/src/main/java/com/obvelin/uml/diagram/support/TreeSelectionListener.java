/*
 * Passes each new selection in the outline tree to the owning page's editor through
 * setSelectionFromTree.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class TreeSelectionListener
  implements ISelectionChangedListener
{
  final ProjectTreeViewerPage owner;

  TreeSelectionListener(ProjectTreeViewerPage owner)
  {
    this.owner = owner;
  }

  public void selectionChanged(SelectionChangedEvent event)
  {
    this.owner.editor.setSelectionFromTree(event.getSelection());
  }
}
