/*
 * Holds an ordered list of TypedElement items and notifies the registered observers when one is
 * added, removed or reported changed. A list passed in is used as it is, and a null list is
 * replaced by an empty one.
 */
package com.obvelin.uml.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ElementList
{
	private List		items;
	/**
	 * Because this is a set, adding the same observer twice registers it once, and the order of
	 * notification is not defined.
	 */
	private Set		listeners	= new HashSet();

	public ElementList()
	{
		this(new ArrayList());
	}

	public ElementList(List items)
	{
		if (items == null)
		{
			this.items = new ArrayList();
		}
		else
		{
			this.items = items;
		}
	}

	public void setItems(List items)
	{
		if (items == null)
		{
			this.items = new ArrayList();
		}
		else
		{
			this.items = items;
		}
	}

	public List getItems()
	{
		return items;
	}

	public int indexOf(TypedElement attribute)
	{
		return items.indexOf(attribute);
	}

	public void addItem()
	{
		TypedElement attribute = new TypedElement();
		// A new element starts with the default name and type and goes at the end; observers hear
		// of it after it is inserted.
		items.add(items.size(), attribute);
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			ElementListObserver observer = (ElementListObserver) iter.next();
			observer.elementAdded(attribute);
		}
	}

	public void removeItem(TypedElement attribute)
	{
		// Observers are notified even when the element was not in the list.
		items.remove(attribute);
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			ElementListObserver observer = (ElementListObserver) iter.next();
			observer.elementRemoved(attribute);
		}
	}

	public void notifyItemChanged(TypedElement attribute)
	{
		for (Iterator iter = listeners.iterator(); iter.hasNext();)
		{
			ElementListObserver observer = (ElementListObserver) iter.next();
			observer.elementChanged(attribute);
		}
	}

	public void removeListener(ElementListObserver aListener)
	{
		listeners.remove(aListener);
	}

	public void addListener(ElementListObserver aListener)
	{
		listeners.add(aListener);
	}
}
