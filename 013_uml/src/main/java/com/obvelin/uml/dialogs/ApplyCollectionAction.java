/*
 * Menu action that hands its stored collection, which may be null, to the owning contributor's
 * applyCollection and then calls updateState.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.util.Collection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ApplyCollectionAction extends Action {

	final EditPartActionContributor owner;
	private final Collection collection;

    ApplyCollectionAction(EditPartActionContributor owner, String label,
            ImageDescriptor descriptor, Collection localData) {
        super(label, descriptor);
		this.owner = owner;
        this.collection = localData;
	}

	public void run() {
        // hidden check first.
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 26, true)) {
            owner.applyCollection(collection);
        }
        
		// This clears the contributor's edit part even when nothing was applied.
		owner.updateState();
	}
}
