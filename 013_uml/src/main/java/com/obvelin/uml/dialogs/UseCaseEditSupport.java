/*
 * Edit support that installs a UseCaseEditorHelper and reports the kind key "f".
 */
package com.obvelin.uml.dialogs;

public class UseCaseEditSupport extends DiagramEditSupport {

	public UseCaseEditSupport() {
		super();
		editorHelper = new UseCaseEditorHelper(this);
	}

	public String getKindKey() {
		return "f";
	}
}
