/*
 * A DiagramLayoutCommand tied to a NamePolicy. After the inherited execution it queues a Runnable
 * on the display thread that activates and then deactivates model, so that pair runs only after
 * doExecute has returned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

public final class NewModuleTask extends DiagramLayoutCommand {

	public final NamePolicy policy;

	public NewModuleTask(NamePolicy policy, ModuleEditModel module,
			Rectangle rect) {
		super(module, rect);
		this.policy = policy;
	}

	@Override
	public void doExecute() {
		super.doExecute();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				model.activate();
				model.deactivate();
			}
		});
	}
}
