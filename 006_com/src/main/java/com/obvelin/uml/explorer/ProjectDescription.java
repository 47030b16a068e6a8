/*
 * EMF object type with a settable name and a list of children.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ProjectDescription extends EObject {
	String getName();
	
	void setName(String name);
	
	EList getChildren();
}
