/*
 * When its host edit part is selected, it reveals that part in the Package Explorer if the JDT
 * link-with-editor preference is on; deselection does nothing.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.jdt.ui.PreferenceConstants;

public class LinkEditorPolicy extends SelectionEditPolicy {
	private PackageExplorerRevealer revealer;

	public void hideSelection() {
	}

	public void showSelection() {
		boolean doLinkWithEditor = PreferenceConstants.getPreferenceStore().getBoolean("org.eclipse.jdt.ui.packages.linktoeditor");
		if (doLinkWithEditor) {
			revealer = new PackageExplorerRevealer();
			revealer.reveal(getHost());
		}
	}
}
