/*
 * Edit support that installs an ActivityEditorHelper and reports the kind key "b".
 */
package com.obvelin.uml.dialogs;

public class ActivityEditSupport extends DiagramEditSupport {

	public ActivityEditSupport() {
		super();
		editorHelper = new ActivityEditorHelper(this);
	}

	public String getKindKey() {
		return "b";
	}
}
