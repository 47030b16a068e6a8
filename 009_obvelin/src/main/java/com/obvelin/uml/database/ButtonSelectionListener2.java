/*
 * Flags the owning DatabaseTagPage2 as modified whenever the control it listens to reports a
 * selection, then hands a new, empty Event to the page's changeListener if one is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;

class ButtonSelectionListener2
    implements SelectionListener 
{
	
	    final DatabaseTagPage2 owner;

	    public void widgetSelected(SelectionEvent event)
	    {
	        // While the page's loading or readOnly flag is true, a selection changes nothing and
	        // notifies nobody.
	        if(!owner.loading && !owner.readOnly) 
	        {
	            owner.modified = true;
	            if(owner.changeListener != null)
	                owner.changeListener.handleEvent(new Event());
	        }
	    }

	    /**
	     * A default selection, such as pressing Enter, leaves the page unmodified.
	     */
	    public void widgetDefaultSelected(SelectionEvent event)
	    {
	    }

	    ButtonSelectionListener2(DatabaseTagPage2 databaseTagPage)
	    {
	        super();
	        owner = databaseTagPage;
	    }

}
