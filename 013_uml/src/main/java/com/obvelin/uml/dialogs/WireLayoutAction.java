/*
 * Created by WireLayoutItem. It turns on wire layout for the item's generalization model, runs
 * update only when needsUpdate asks for it, then fires a change notification.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class WireLayoutAction extends Action {

	final WireLayoutItem owner;

	WireLayoutAction(WireLayoutItem owner, String string, ImageDescriptor object) {
        super(string, object);
		this.owner = owner;
	}

	public void run() {
		GeneralizationEditModel model = (GeneralizationEditModel) this.owner
				.getModel();
		model.setWireLayout(true);
		// The change is fired even when no update was needed.
		if (model.needsUpdate()) {
			model.update();
		}
		model.fireChanged();
	}
}
