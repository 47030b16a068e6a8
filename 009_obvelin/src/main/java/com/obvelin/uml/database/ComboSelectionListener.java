/*
 * Turns selections in its control into a page-level change: sets modified on the owning
 * DatabaseTagPage2 and sends an empty Event to its changeListener, skipping both while the page is
 * loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class ComboSelectionListener
    implements SelectionListener 
{
	
	    final DatabaseTagPage2 owner;

	    public void widgetSelected(SelectionEvent selectionEvent)
	    {
	        // Both flags are read from the page on every event, so the guard follows the page's
	        // current state.
	        if(!owner.loading && !owner.readOnly) 
	        {
	            owner.modified = true;
	            if(owner.changeListener != null)
	                owner.changeListener.handleEvent(new Event());
	        }
	    }

	    /**
	     * A default selection triggers neither the flag nor the notification.
	     */
	    public void widgetDefaultSelected(SelectionEvent selectionEvent)
	    {
	    }

	    ComboSelectionListener(DatabaseTagPage2 databaseTagPage)
	    {
	        super();
	        owner = databaseTagPage;
	    }

}
