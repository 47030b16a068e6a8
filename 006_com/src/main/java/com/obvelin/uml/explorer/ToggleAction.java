/*
 * Action whose checked state starts from the view's linking flag; running it writes the checked
 * state back to that flag.
 */
package com.obvelin.uml.explorer;

public class ToggleAction extends WorkbenchSelectionAction {

	public ToggleAction(ModelNavigator view, String label) {
		super(view, label);
		setChecked(view.isLinkingEnabled());
	}

	@Override
	public void run() {
		getView().setLinkingEnabled(isChecked());
	}
}
