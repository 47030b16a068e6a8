/*
 * Revalidates the node name dialog on each edit of the name text, which updates its OK button and
 * error message.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameModifyListener2 implements ModifyListener {
	final NodeNameDialog dialog;

	NameModifyListener2(NodeNameDialog nodenamedialog) {
		super();
		dialog = nodenamedialog;
	}

	public void modifyText(ModifyEvent modifyevent) {
		dialog.validate();
	}

}
