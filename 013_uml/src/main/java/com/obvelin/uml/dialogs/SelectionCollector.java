/*
 * Rebuilds the resource group's checked state to match the current type filter and runs under a
 * busy cursor. Checked files are kept when their extension matches and are grouped by parent
 * folder. Checked containers are searched recursively by the page. The resulting map from folders
 * to files is handed to the group as its new selections.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

class SelectionCollector implements Runnable {
	final ResourceSelectionPage page;

	SelectionCollector(ResourceSelectionPage page) {
		this.page = page;
	}

	public void run() {
		// Keys are containers and values are lists of the matching files directly inside them.
		Map workingResourceMap = new Hashtable();

		Iterator iter= page.getResourceGroup().getAllWhiteCheckedItems().iterator();
		while (iter.hasNext()) {
			IResource resource = (IResource)iter.next();
			if (resource.getType() == IResource.FILE) {
				// filter using current type filters
				if (page.matchesTypeFilter(resource.getName())) {
					List resources = new ArrayList();
					IContainer parent = resource.getParent();
					// Reusing the parent's list puts two files of one folder in a single entry, so
					// a/x.xmi and a/y.xmi give a mapped to [x.xmi, y.xmi].
					if (workingResourceMap.containsKey(parent)) {
						resources = (List)workingResourceMap.get(parent);
					}
					resources.add(resource);
					workingResourceMap.put(parent, resources);
				}
			}
			else {
				page.collectResources(workingResourceMap, (IContainer)resource);
			}
		}

		page.getResourceGroup().updateSelections(workingResourceMap);
	}
}
