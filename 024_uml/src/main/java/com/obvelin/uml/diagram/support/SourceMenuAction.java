/*
 * A menu action holding one versioned entry; running it passes that entry to the contributor's
 * runOperation, which adds that project to the diagram.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.ui.VersionedEntry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class SourceMenuAction extends Action {

	final ProjectMenuContributor owner;
	private final VersionedEntry menuItem;

	SourceMenuAction(ProjectMenuContributor owner, String label, ImageDescriptor desc,
			VersionedEntry menuItem) {
		super(label, desc);
		this.owner = owner;
		this.menuItem = menuItem;
	}

	public void run() {
		owner.runOperation(menuItem);
	}
}
