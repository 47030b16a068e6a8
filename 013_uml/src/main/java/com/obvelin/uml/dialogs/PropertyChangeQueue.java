package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This is a Runnable that batch fires the property changes until it has nothing
 * else to fire. This includes any messages that get fired during the processing
 * that were themselves delayed.
 * 
 */
public class PropertyChangeQueue implements Runnable {

    /**
     * Events are split into location events and everything else. All
     * location events are fired at the end.
     * 
     * @param eventQueue
     *            The collection of events to fire
     */
    public PropertyChangeQueue(Collection eventQueue) {
	// The given collection is used as the first batch and replaced by a fresh list on each pass.
	this.pendingEvents = eventQueue;
    }

    /**
     * Inserts the event into the appropriate queue.
     * 
     * @param queueItem
     *            my batched up property change event
     * @return true if we took the event and will fire during this run
     */
    public boolean enqueue(DeferredPropertyChange queueItem) {
	// Null means the final phase has started, so the caller must fire the event itself.
	if (this.locationEvents == null) {
	    return false;
	}
	if ("Model.location".equals(queueItem.getEvent().getPropertyName())) {
	    this.locationEvents.add(queueItem);
	} else if (this.pendingEvents == null) {
	    return false;
	} else {
	    this.pendingEvents.add(queueItem);
	}
	return true;
    }

    /**
     * This will continue to loop until it has nothing remaining to fire. All
     * location events are processed last. Note that this uses an insertion
     * algorithm that is double-buffered.
     */
    public void run() {
	if (this.pendingEvents.isEmpty()) {
	    return;
	}
	// Each pass swaps in a fresh list, so events enqueued while firing are handled on the next
	// pass. Location events are set aside until all other events are done.
	while (!this.pendingEvents.isEmpty()) {
	    Collection currentQ = this.pendingEvents;
	    // TODO Write a protection size thing to this to handle looping
	    // firing requests
	    this.pendingEvents = new ArrayList();
	    for (Iterator it = currentQ.iterator(); it.hasNext();) {
		DeferredPropertyChange queueItem = (DeferredPropertyChange) it.next();
                                                             if
                                                 ("Model.location".equals(queueItem.getEvent
                                                 ().getPropertyName())) {
		    this.locationEvents.add(queueItem);
		} else {
		    queueItem.fire();
		}
	    }
	}
	// Locations are delivered in the clear, instead of being intermixed.
	// Other events raised from here on are fired by their caller straight away.
	this.pendingEvents = null;
	List holder = this.locationEvents;
	// The fresh list catches location events enqueued while the first batch fires. They are fired
	// afterwards.
	this.locationEvents = new ArrayList();
	for (int i = 0; i < holder.size(); i++) {
	    DeferredPropertyChange queueItem = (DeferredPropertyChange) holder.get(i);
	    queueItem.fire();
	}
	holder = this.locationEvents;
	// Setting this to null makes all other events fire immediately.
	this.locationEvents = null;
	this.pendingEvents = new ArrayList();
	// After locationEvents is set to null, enqueue returns false, so anything fired from here on
	// goes straight to its support.
	for (Iterator it = holder.iterator(); it.hasNext();) {
	    DeferredPropertyChange propertyChange = (DeferredPropertyChange) it.next();
	    propertyChange.fire();
	}
    }

    private List locationEvents = new ArrayList();
    private Collection pendingEvents;
}
