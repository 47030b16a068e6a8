/*
 * Edit support that installs a RobustnessEditorHelper and reports the kind key "h".
 */
package com.obvelin.uml.dialogs;

public class RobustnessEditSupport extends DiagramEditSupport {

	public RobustnessEditSupport() {
		super();
		editorHelper = new RobustnessEditorHelper(this);
	}

	public String getKindKey() {
		return "h";
	}
}
