package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IGenerationReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;

/**
 * Generation report holding a collection of status messages.
 */
public class GenerationReport implements IGenerationReport {

    /**
     * Internal collection of messages
     */
    public Collection messages = new ArrayList();

    /**
     * Returns the messages of this report. Each element of the collection is
     * an <code>IStatus</code>.
     * 
     * @return collection of IStatus objects
     */
    public Collection getMessages() {
        // Returns the live collection, not a copy; changes made through it alter this report.
        return messages;
    }

    /**
     * Adds the given status object to the current collection of messages.
     * 
     * @param message
     *            an <code>IStatus</code> value
     */
    public boolean addMessage(IStatus message) {
        // Duplicates are kept in order of addition. ArrayList.add always returns true.
        return messages.add(message);
    }

    /**
     * Clears this report of all messages.
     */
    public void clearMessages() {
        messages.clear();
    }

    /**
     * Returns <code>true</code> if this report contains the specified
     * message. More formally, returns <code>true</code> if and only if this
     * collection contains an element <code>e</code> such that
     * <code>e.equals(message)</code>.
     * 
     * @param message
     *            - message to check for
     * @return <code>true</code> if this collection contains the specified
     *         element
     */
    public boolean containsMessage(IStatus message) {
        // Matching uses equals, so a different IStatus instance that is equal also counts.
        return messages.contains(message);
    }

    /**
     * Returns <code>true</code> if this collection contains all the elements
     * in the specified collection, otherwise returns <code>false</code>.
     * 
     * @param messageList -
     *            collection of messages to check for
     * @return <code>true</code> if this collection contains all the elements
     *         in the specified collection
     */
    public boolean containsAllMessages(Collection messageList) {
        // An empty argument always yields true, and a null argument throws NullPointerException.
        return messages.containsAll(messageList);
    }

    /**
     * Returns <code>true</code> if this report contains no messages.
     * 
     * @return <code>true</code> if this collection contains no messages
     */
    public boolean hasNoMessages() {
        return messages.isEmpty();
    }

    /**
     * Returns an iterator over the elements in this collection.
     * 
     * @return an <code>Iterator</code> over the elements in this collection
     */
    public Iterator messageIterator() {
        // The iterator is fail-fast: changing the messages during iteration, other than through
        // this iterator, throws ConcurrentModificationException.
        return messages.iterator();
    }

    /**
     * Removes a single instance of the specified message from this collection,
     * if it is present
     * 
     * @param message
     *            the element to be removed from this collection, if present
     * 
     * @return <code>true</code> if the collection contained the specified
     *         message
     */
    public boolean removeMessage(IStatus message) {
        // Removes only the first equal message; later duplicates remain.
        return messages.remove(message);
    }

    /**
     * Returns the number of messages in this report. If the report contains
     * more than <code>Integer.MAX_VALUE</code> elements, returns
     * <code>Integer.MAX_VALUE</code>.
     * 
     * @return the number of messages in this report
     */
    public int messageCount() {
        return messages.size();
    }

    /**
     * Returns an array containing all of the messages in this collection.
     * 
     * @return an array containing all of the messages in this collection
     * 
     * @see #getMessages()
     */
    public IStatus[] getMessageArray() {
        // The array is sized to the current count and keeps the order of addition. A stored
        // element that is not an IStatus causes ArrayStoreException.
        return (IStatus[]) messages.toArray(new IStatus[messages.size()]);
    }

    /**
     * Returns an array containing all of the messages in this collection. The
     * runtime type of the returned array is that of the specified array.
     * 
     * @param messageArray
     *            the array into which the messages of this collection are to be
     *            stored, if it is big enough; otherwise, a new array of the
     *            same runtime type is allocated for this purpose
     * 
     * @return an array containing the messages of this collection
     * 
     * @see #getMessages()
     */
    public IStatus[] toMessageArray(IStatus messageArray[]) {
        // A null argument throws NullPointerException. When the array has spare room, the slot
        // after the last message is set to null.
        return (IStatus[]) messages.toArray(messageArray);
    }
}
