/*
 * Edit support that installs a DatabaseEditorHelper and reports the kind key "d".
 */
package com.obvelin.uml.dialogs;

public class DatabaseEditSupport extends DiagramEditSupport {

	public DatabaseEditSupport() {
		super();
		editorHelper = new DatabaseEditorHelper(this);
	}

	public String getKindKey() {
		return "d";
	}
}
