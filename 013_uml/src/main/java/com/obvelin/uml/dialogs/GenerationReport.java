/*
 * Collects the IStatus results of a generation run in an ArrayList, keeping insertion order and
 * allowing duplicates, and offers list-style queries and conversion to arrays.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IGenerationReport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;

public class GenerationReport implements IGenerationReport {
  
  protected Collection messages;
  
  public GenerationReport() {
    messages = new ArrayList();
  }
  
  /**
   * Returns the live backing collection, so changes made through it also change this report.
   */
  public Collection getMessages() {
    return messages;
  }
  
  public boolean addStatus(IStatus status) {
    return messages.add(status);
  }
  
  public void clear() {
    messages.clear();
  }
  
  public boolean containsStatus(IStatus status) {
    return messages.contains(status);
  }
  
  public boolean containsAllStatuses(Collection messageCollection) {
    return messages.containsAll(messageCollection);
  }
  
  public boolean isEmpty() {
    return messages.isEmpty();
  }
  
  public Iterator messageIterator() {
    return messages.iterator();
  }
  
  public boolean removeStatus(IStatus status) {
    return messages.remove(status);
  }
  
  public int size() {
    return messages.size();
  }
  
  /**
   * The typed array lets the cast succeed; an element that is not an IStatus, added through
   * getMessages, would make toArray throw ArrayStoreException.
   */
  public IStatus[] toStatusArray() {
    return (IStatus[])messages.toArray(new IStatus[messages.size()]);
  }
  
  /**
   * Fills the given array if it is large enough; otherwise a new IStatus array of the right size
   * is returned.
   */
  public IStatus[] toStatusArray(IStatus[] statuses) {
    return (IStatus[])messages.toArray(statuses);
  }
  
}
