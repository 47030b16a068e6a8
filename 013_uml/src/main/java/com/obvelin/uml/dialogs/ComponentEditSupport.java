/*
 * Edit support that installs a ComponentEditorHelper and reports the kind key "i".
 */
package com.obvelin.uml.dialogs;

public class ComponentEditSupport extends DiagramEditSupport {

	public ComponentEditSupport() {
		super();
		editorHelper = new ComponentEditorHelper(this);
	}

	public String getKindKey() {
		return "i";
	}
}
