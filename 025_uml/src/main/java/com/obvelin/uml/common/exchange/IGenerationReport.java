/*
 * Gives the messages from a generation run as a collection or an iterator.
 */
package com.obvelin.uml.common.exchange;

import java.util.Collection;
import java.util.Iterator;

public interface IGenerationReport {
	public Collection getMessages();

	public Iterator messageIterator();
}
