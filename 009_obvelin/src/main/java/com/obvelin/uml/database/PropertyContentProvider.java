/*
 * Feeds the owner's PropertyList to the table viewer and, as the list's listener, turns each add,
 * remove or update into a viewer change. Unless the owner is loading, each callback also marks the
 * owner dirty and fires its change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Event;

class PropertyContentProvider
  implements PropertyListener, IStructuredContentProvider
{
  PropertyContentProvider(PropertyTableComposite parent)
  {
    this.owner = parent;
  }

  final PropertyTableComposite owner;

  public void inputChanged(Viewer v, Object oldInput, Object newInput)
  {
    // Moves the listener registration from the old list to the new one, so only the list on
    // display drives the viewer.
    if (oldInput != null)
      ((PropertyList)oldInput).removeListener(this);
    if (newInput != null) {
      ((PropertyList)newInput).addListener(this);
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

  public void propertyAdded(Property item) {
    this.owner.viewer.add(item);
    // Skipped while setElements runs, so filling the table is not counted as an edit; the change
    // listener gets a new empty Event.
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }

  public void propertyRemoved(Property item)
  {
    this.owner.viewer.remove(item);
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }

  public void propertyUpdated(Property item)
  {
    this.owner.viewer.update(item, null);
    if (!this.owner.loading) {
      this.owner.dirty = true;
      if (this.owner.changeListener != null)
        this.owner.changeListener.handleEvent(new Event());
    }
  }
}
