/*
 * Edit support that installs a CollaborationEditorHelper and reports the kind key "g".
 */
package com.obvelin.uml.dialogs;

public class CollaborationEditSupport extends DiagramEditSupport {

	public CollaborationEditSupport() {
		super();
		editorHelper = new CollaborationEditorHelper(this);
	}

	public String getKindKey() {
		return "g";
	}
}
