/*
 * Content list for ProjectResource. After each add, it points any added InternalEObject at the
 * owning resource, with no notification chain, so that object reports the resource as its own.
 */
package com.obvelin.uml.projectui;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.InternalEObject;

class ResourceContentList extends BasicEList {
	final ProjectResource owner;
	
	ResourceContentList (ProjectResource owner) {
		super ();
		this.owner = owner;
	}
	
	protected void didAdd(int index, Object newObject) {
		super.didAdd (index, newObject);
		if (newObject instanceof InternalEObject) {
			((InternalEObject) newObject).eSetResource (owner, null);
		}
	}


}
