/*
 * Edit support that installs a DeploymentEditorHelper and reports the kind key "c".
 */
package com.obvelin.uml.dialogs;

public class DeploymentEditSupport extends DiagramEditSupport {

	public DeploymentEditSupport() {
		super();
		editorHelper = new DeploymentEditorHelper(this);
	}

	public String getKindKey() {
		return "c";
	}
}
