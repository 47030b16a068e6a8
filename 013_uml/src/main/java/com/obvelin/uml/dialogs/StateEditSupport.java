/*
 * Edit support that installs a StateEditorHelper, reports the kind key "a", and returns its own
 * StateElementSupport in place of the base class's element support.
 */
package com.obvelin.uml.dialogs;

public class StateEditSupport extends DiagramEditSupport {

	private StateElementSupport stateElementSupport = new StateElementSupport();

	public StateEditSupport() {
		super();
		editorHelper = new StateEditorHelper(this);
	}

	public String getKindKey() {
		return "a";
	}

	@Override
	public ElementSupport getElementSupport() {
		return stateElementSupport;
	}
}
