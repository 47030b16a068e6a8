/*
 * Revalidates the node name dialog on each edit of the label text, so an entered label alone is
 * enough to enable OK.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TitleModifyListener implements ModifyListener {
	final NodeNameDialog dialog;

	TitleModifyListener(NodeNameDialog nodenamedialog) {
		super();
		dialog = nodenamedialog;
	}

	public void modifyText(ModifyEvent modifyevent) {
		dialog.validate();
	}

}
