/*
 * Keeps catalog items in insertion order, rejects a second item whose name matches one already
 * held, and hands the items out by index, as an array or through a filter.
 */
package com.obvelin.uml.editing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocletContainer
{

	private List doclets;
	
	public DocletContainer ()
	{
		this (10);
	}

	public DocletContainer (int initialCapacity)
	{
		doclets = new ArrayList (initialCapacity);
	}
	
	/**
	 * The scan runs before adding, so on a name clash the exception leaves the list unchanged;
	 * otherwise the result is the list's add, which is true.
	 */
	public boolean addDoclet (CatalogItem doclet) throws DuplicateDocletException
	{
		for (Iterator it = doclets.iterator (); it.hasNext ();)
		{
			CatalogItem catalogItem = (CatalogItem) it.next ();
			if (catalogItem.getName ().equals (doclet.getName ()))
				throw new DuplicateDocletException ("Duplicate doclet name: " + doclet.getName ());
		}
		return doclets.add (doclet);
	}

	
	public CatalogItem getDoclet (int index)
	{ 
		return (CatalogItem) doclets.get (index); 		
	}

	
	public int size () 
	{ 
		return doclets.size (); 
	}

	
	public CatalogItem[] getDocletsFiltered (DocletFilter filter)
	{
		// A null filter means no filtering: a full copy is returned through toArray.
		if (filter == null)
			return toArray ();
		List filteredList = new ArrayList ();
		for (Iterator it = doclets.iterator (); it.hasNext ();)
		{
			CatalogItem doclet = (CatalogItem) it.next ();
			if (filter.accept (doclet))
				filteredList.add (doclet);
		}
		return (CatalogItem[]) filteredList.toArray (new CatalogItem[filteredList.size ()]);
	}
	
	
	public CatalogItem[] toArray ()
	{
		return (CatalogItem[]) doclets.toArray (new CatalogItem[doclets.size ()]);
	}
	
	public void removeDoclet (CatalogItem doclet)
	{
		doclets.remove (doclet);
	}
}
