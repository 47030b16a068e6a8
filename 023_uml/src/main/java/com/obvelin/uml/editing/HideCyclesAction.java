/*
 * Toggle action for a cycle explorer view: running it fires a property change with the checked
 * state, received by the view and its label provider, which the constructor registers and dispose
 * removes.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractCycleAction;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.external.CycleExplorerView;

public class HideCyclesAction extends AbstractCycleAction {
	private static final String toolTip = MessageBundle.getString(1659);

	public HideCyclesAction(CycleExplorerView view) {
		super(view, false);
		setImageDescriptor(PluginImages.HIDE_CYCLES);
		setToolTipText(toolTip);
		addPropertyChangeListener(view.getLabelProvider());
		addPropertyChangeListener(view);
	}

	public void dispose() {
		removePropertyChangeListener(getView().getLabelProvider());
		removePropertyChangeListener(getView());
	}

	public void run() {
		super.run();
		// Listeners must match this exact property name.
		firePropertyChange("Hide cycles in view", null,
				isChecked() ? Boolean.TRUE : Boolean.FALSE);
	}
}
