/*
 * Feeds the owner's element list to the table viewer and, as the list's observer, turns each add,
 * remove or change into a viewer update. Unless the owner is loading, each callback also marks the
 * owner dirty and fires its change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Event;

class ElementContentProvider
  implements ElementListObserver, IStructuredContentProvider
{
  ElementContentProvider(ElementTableComposite parent)
  {
    this.owner = parent;
  }

  final ElementTableComposite owner;

  public void inputChanged(Viewer v, Object oldInput, Object newInput)
  {
    // Moves the observer registration from the old list to the new one, so only the list on
    // display drives the viewer.
    if (oldInput != null)
      ((ElementList)oldInput).removeListener(this);
    if (newInput != null) {
      ((ElementList)newInput).addListener(this);
    }
  }

  public void dispose()
  {
    // Unregisters from whichever list the owner holds when disposal happens.
    if (this.owner.elements != null)
      this.owner.elements.removeListener(this);
  }

  public Object[] getElements(Object parent)
  {
    return this.owner.elements.getItems().toArray();
  }

  public void elementAdded(TypedElement item) {
    this.owner.viewer.add(item);
    // Skipped while setElements runs, so filling the table is not counted as an edit; the change
    // listener gets a new empty Event.
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }

  public void elementRemoved(TypedElement item)
  {
    this.owner.viewer.remove(item);
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }

  public void elementUpdated(TypedElement item)
  {
    this.owner.viewer.update(item, null);
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }
}
