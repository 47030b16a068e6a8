/*
 * Checks, in the owner's viewer, exactly the selected resources whose names pass the owner's match
 * test, replacing the previous check state.
 */
package com.obvelin.uml.dialogs;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;

class ResourceSelectionUpdater implements Runnable {

	final ResourceSelectionPage owner;

	ResourceSelectionUpdater(ResourceSelectionPage owner_) {
		owner = owner_;
	}

	public void run() {
		HashSet checked = new HashSet();
		for (Iterator i = ((IStructuredSelection) owner.viewer.getSelection()).iterator(); i.hasNext();) {
			IResource res = (IResource) i.next();
			if (owner.matches(res.getName()) && !checked.contains(res))
				checked.add(res);
		}
		// If only one of two selected resources matches, only that one ends up checked.
		owner.viewer.setCheckedElements(checked.toArray());
	}

}
