/*
 * Builds the Java and Obvelin profile URIs from this plug-in's bundle symbolic name, computed once
 * when the interface initializes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

public interface ProfileUris {
	String javaProfileUri = "platform:/plugin/" + 
	UMLPlugin.getDefault().getBundle().getSymbolicName()
	+ "/profiles/Java." + "profile.uml";
	String obvelinProfileUri = "platform:/plugin/" + 
	UMLPlugin.getDefault().getBundle().getSymbolicName()
	+ "/profiles/Obvelin." + "profile.uml";
}
