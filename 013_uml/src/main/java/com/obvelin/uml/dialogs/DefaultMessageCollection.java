/*
 * Keeps messages in memory, in insertion order, as entries tagged with a LogLevels severity
 * instead of writing them to a log. Callers read them back as fresh arrays, either all of them or
 * only those of one exact severity. Another collection's messages can be merged in. toString joins
 * each message's own formatted line.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DefaultMessageCollection implements MessageCollection {
    protected Collection messages = new ArrayList();

    public Message[] getMessages() {
	Message[] answer = new Message[this.messages.size()];
	this.messages.toArray(answer);
	return answer;
    }

    public boolean isEmpty(){
	return this.messages.isEmpty();
    }
    
    public Message[] getMessagesBySeverity(int severity) {
        //return a subset of messages, that have a certain severity level
        Collection subset = new ArrayList();
        for (Iterator msgPtr = this.messages.iterator(); msgPtr.hasNext();) {
            // Every element must be a StatusMessage, or this cast throws; addAll can insert any
            // Message.
            StatusMessage message = (StatusMessage) msgPtr.next();
            // The match is exact, not a threshold. Asking for warningLevel (2) returns no
            // errorLevel (1) entries.
            if (message.getSeverity() == severity) {
                subset.add(message);
            }
        }
        Message[] answer = new Message[subset.size()];
        subset.toArray(answer);
        return answer;
    }

    public void logInfo(String message) {
	this.messages.add(new StatusMessage(LogLevels.infoLevel, message));
    }

    public void logError(String message) {
	this.messages.add(new StatusMessage(LogLevels.errorLevel, message));
    }

    public void logWarning(String message) {
	this.messages.add(new StatusMessage(LogLevels.warningLevel, message));
    }

    public void logDebug(String message) {
	this.messages.add(new StatusMessage(LogLevels.debugLevel, message));
    }

    public void addAll(MessageCollection otherCollection) {
	// getMessages returns a new array, so merging a collection into itself adds each message once
	// more without iterating over a list that is changing.
	Message[] messageList = otherCollection.getMessages();
	for (int i = 0; i < messageList.length; i++) {
	    this.messages.add(messageList[i]);
	}
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Iterator msgPtr = this.messages.iterator(); msgPtr.hasNext();) {
            // Each StatusMessage string already ends with a line end, so the entries come out one
            // per line.
            Message message = (Message)msgPtr.next();
            sb.append(message);
        }
	return sb.toString();        
    }
}
