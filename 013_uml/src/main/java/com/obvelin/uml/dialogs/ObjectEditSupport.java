/*
 * Edit support that installs an ObjectEditorHelper and reports the kind key "e".
 */
package com.obvelin.uml.dialogs;

public class ObjectEditSupport extends DiagramEditSupport {
	
	public ObjectEditSupport() {
		super();
		editorHelper = new ObjectEditorHelper(this);
	}

	public String getKindKey() {
		return "e";
	}
}
