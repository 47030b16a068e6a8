/*
 * Holds the properties shown in the property table and tells each registered listener when one is
 * added, removed or edited. A list passed in is kept as the same object, so outside changes to it
 * show through.
 */
package com.obvelin.uml.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PropertyList
{
  private List items;
  /**
   * A HashSet, so registering the same listener twice has no effect, and callbacks run in no fixed
   * order.
   */
  private Set listeners;

  public PropertyList()
  {
    this(new ArrayList());
  }

  public PropertyList(List items)
  {
    this.listeners = new HashSet();
    if (items == null) {
      this.items = new ArrayList();
    }
    else
      this.items = items;
  }

  /**
   * Replaces the items without telling any listener, so a viewer showing this list is not
   * refreshed by this call.
   */
  public void setItems(List newItems)
  {
    if (newItems == null)
      this.items = new ArrayList();
    else
      this.items = newItems;
  }

  public List getItems() {
    return this.items;
  }

  public int indexOf(Property i) {
    return this.items.indexOf(i);
  }

  public void addItem() {
    Property item = new Property();
    // Appends at the end, so a list of 3 gives the new Property index 3.
    this.items.add(this.items.size(), item);
    Iterator i = this.listeners.iterator();
    while (i.hasNext()) {
      PropertyListener l = (PropertyListener)i.next();
      l.propertyAdded(item);
    }
  }

  public void removeItem(Property item) {
    // Listeners are told even if the item was absent. Property does not override equals, so only
    // the same object matches.
    this.items.remove(item);
    Iterator i = this.listeners.iterator();
    while (i.hasNext()) {
      PropertyListener l = (PropertyListener)i.next();
      l.propertyRemoved(item);
    }
  }

  /**
   * Changes no data itself; callers change the Property first and then call this to refresh
   * listeners.
   */
  public void updateItem(Property item)
  {
    Iterator i = this.listeners.iterator();
    while (i.hasNext()) {
      PropertyListener l = (PropertyListener)i.next();
      l.propertyUpdated(item);
    }
  }

  public void removeListener(PropertyListener l) {
    this.listeners.remove(l);
  }

  public void addListener(PropertyListener l) {
    this.listeners.add(l);
  }
}
