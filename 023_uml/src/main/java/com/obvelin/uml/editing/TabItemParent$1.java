/*
 * Notifier that revalidates a tab dialog whenever one of its extension tabs reports a change. It
 * saves the sender tab, validates the parent, then re-reads every other tab and asks each whether
 * it can complete. It then shows the most important message and enables OK only when there is no
 * error and the dialog is not read-only.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Button;

public class TabItemParent$1 implements ExtensionTabItemNotifier {

	public final TabItemParent parent;

	TabItemParent$1(TabItemParent parent) {
		this.parent = parent;
	}

	/**
	 * @see ExtensionTabItemNotifier#hasChanged(ExtensionTabItem)
	 */
	public void hasChanged(ExtensionTabItem senderTab) {
		
		// Changes reported before the dialog's controls exist are ignored.
		if (!TabItemParent.isControlCreated(parent))
			return;

		if (senderTab != null)
			senderTab.save();

		IStatus status = parent.validate();
		IStatus globalErrorStatus = null;

		// A failing parent validation skips the per-tab checks, and its own status is shown
		// instead.
		if (status.isOK()) {
			status = null;
			ArrayList extensionTabItems = new ArrayList(TabItemParent.getTabItems(parent));
			for (Iterator i = extensionTabItems.iterator(); i.hasNext();) {
				ExtensionTabItem item = (ExtensionTabItem) i.next();
				if (!item.equals(senderTab))
					item.read();

				IStatus canPerformCompletion = item.canPerformCompletion();
				// The first error stops the loop and becomes the global error; only the first
				// non-OK, non-error status is kept.
				if (canPerformCompletion.getSeverity() == IStatus.ERROR) {
					globalErrorStatus = canPerformCompletion;
					break;
				}
				if (!canPerformCompletion.isOK() && status == null)
					status = canPerformCompletion;
			}
		}

		parent.setErrorMessage(null);

		if (status != null) {
			if (status.getSeverity() == IStatus.ERROR)
				globalErrorStatus = status;
			else if (status.getSeverity() == IStatus.WARNING)
				parent.setMessage(status.getMessage(),
						IMessageProvider.WARNING);
			else
				parent.setMessage(status.getMessage());
		}

		if (globalErrorStatus != null) {
			parent.setErrorMessage(globalErrorStatus.getMessage());
		} else if (status == null) {
			parent.setMessage(parent.getDefaultMessage());
		}

		Button okButton = TabItemParent.getDialogButton(parent, IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled((globalErrorStatus == null) && !parent.isReadOnly());
	}
}
