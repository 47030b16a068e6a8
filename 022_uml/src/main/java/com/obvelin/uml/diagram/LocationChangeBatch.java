package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Groups queued property change events together. When the queue is flushed,
 * the events that represent location changes are fired last.
 */
public class LocationChangeBatch implements Runnable {

	    /**
	     * The collection of pending property change events, continually
	     * "flushed" while running. Newly added events that represent location
	     * changes are immediately added to <code>pendingLocationChanges</code>.
	     */
	    private Collection pendingChanges;
	    /**
	     * Once <code>pendingChanges</code> is flushed, location changes are executed.
	     * After this it is set to <code>null</code>. No further pending changes are allowed,
	     * so all property changes are run immediately.
	     */
	    private List pendingLocationChanges = new ArrayList();

	    /**
	     * Creates a batch that flushes the supplied collection of pending changes.
	     */
	    public LocationChangeBatch(Collection pendingChanges) {
	        this.pendingChanges = pendingChanges;
	    }

	    /**
	     * Adds the supplied model modification event to the pending event queue.
	     * @return <code>true</code> if the event was added <code>false</code>
	     * 	otherwise
	     */
	    public boolean queueChange(PropertyChangeRecord pce) {
	        // Null once run() has finished. A false return tells the caller to fire the change
	        // itself.
	        if (pendingLocationChanges == null) {
	            //not accepted, run directly
	            return false;
	        }
	        
	        // Only the exact property name "Model.location" is deferred.
	        if ("Model.location".equals(pce.getEvent().getPropertyName())) { //$NON-NLS-1$
	            //Layout - we save these up until the end
	            pendingLocationChanges.add(pce);
	        } else {
	            //non-layout - execute these quickly and continually
	            pendingChanges.add(pce);
	        }
	        return true;
	    }
	    
	    public void run() {
	        // With no non-location changes, nothing is fired and the batch keeps accepting
	        // changes.
	        if (pendingChanges.isEmpty()) {
	            return;
	        }
	        
	        // Firing may queue further changes into the field. Swapping in a fresh list before
	        // iterating collects them for the next round and avoids modifying the list being
	        // iterated.
	        while (!pendingChanges.isEmpty()) {
	            Collection pending = pendingChanges;
	            pendingChanges = new ArrayList();
	            
	            for (Iterator it = pending.iterator(); it.hasNext(); ) {
	                PropertyChangeRecord pce = (PropertyChangeRecord)it.next();
	                if ("Model.location".equals(pce.getEvent().getPropertyName())) { //$NON-NLS-1$
	                    //Layout - we save these up until the end
	                    pendingLocationChanges.add(pce);
	                } else {
	                    //non-layout - execute these quickly and continually
	                    pce.fire();
	                }
	            }
	        }
	        
	        //Now do the Locations
	        List l = pendingLocationChanges;
	        // A fresh list catches location changes queued while the first location pass fires.
	        pendingLocationChanges = new ArrayList();
	        
	        for (int i = 0; i < l.size(); i++) {
	            PropertyChangeRecord pce = (PropertyChangeRecord)l.get(i);
	            pce.fire();
	        }
	        
	        // After this second pass the batch is closed. Every later queueChange returns false,
	        // so the batch is single use.
	        l = pendingLocationChanges;
	        //A null pendingLocationChanges indicates all changes should be
	        //executed immediately
	        pendingLocationChanges = null;
	        for (Iterator it = l.iterator(); it.hasNext(); ) {
	            PropertyChangeRecord pce = (PropertyChangeRecord)it.next();
	            pce.fire();
	        }
	    }
	}
