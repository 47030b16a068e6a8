/*
 * An EMF object type that exposes a list of children and a read-write name.
 */
package com.obvelin.uml.explorer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Identifiable extends EObject {

	EList getChildren();
	
	String getName();

	void setName(String name);
}
