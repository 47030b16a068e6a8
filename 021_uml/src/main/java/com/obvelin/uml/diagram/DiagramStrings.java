/*
 * Two label strings, each read from the message table once when the interface is initialized.
 */
package com.obvelin.uml.diagram;

public interface DiagramStrings {
	String LABEL_ONE = Messages.getString(963);
	String LABEL_TWO = Messages.getString(964);
}
