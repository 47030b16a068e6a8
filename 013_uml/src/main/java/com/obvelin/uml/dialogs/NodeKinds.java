/*
 * Integer codes that tree items return from getKind to tell stereotypes from properties.
 */
package com.obvelin.uml.dialogs;

public interface NodeKinds {
	int NONE = 0;

	int STEREOTYPE_KIND = 1;

	int PROPERTY_KIND = 2;
}
