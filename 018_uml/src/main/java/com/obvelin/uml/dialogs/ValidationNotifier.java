/*
 * Revalidates a StereotypeTabDialog after a tab change. It saves the changed tab, checks the
 * dialog status and then each visible tab, and shows the first error or warning found. OK is
 * enabled only when there is no error and the dialog is not in read-only mode.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Button;

/**
 * Notifier for ExtensionTabItem
 */
class ValidationNotifier implements ExtensionTabItemNotifier {

	final StereotypeTabDialog owner;

	ValidationNotifier(StereotypeTabDialog owner) {
		this.owner = owner;
	}

	public void hasChanged(ExtensionTabItem currentTab) {

		if (!owner.initialized) {
			return;
		}
		if (currentTab != null) {
			currentTab.save();
		}
		IStatus firstError = null;
		IStatus firstWarning = null;

		IStatus status = owner.computeStatus();
		if (status.isOK()) {
			firstError = null;
			status = null;
			// A copy is walked so that changes to visibleTabs during the loop do not disturb it;
			// every tab except the one just saved is re-read before its check.
			final List tabs = new ArrayList(owner.visibleTabs);
			for (Iterator iter = tabs.iterator(); iter.hasNext();) {
				ExtensionTabItem tab = (ExtensionTabItem) iter.next();
				if (!tab.equals(currentTab)) {
					tab.read();
				}
				status = tab.canPerformCompletion();
				if (status.getSeverity() == IStatus.ERROR) {
					firstError = status;
					break;
				} else if (!status.isOK() && firstWarning == null) {
					firstWarning = status;
				}
			}
		} else {
			firstWarning = status;
		}

		owner.setErrorMessage(null);

		// Example: if tab A warns and tab B errs, the loop stops at B. A's warning is set as the
		// message, B's error as the error message, and OK is disabled.
		if (firstWarning != null) {
			if (firstWarning.getSeverity() == IStatus.ERROR) {
				firstError = firstWarning;
			} else if (firstWarning.getSeverity() == IStatus.WARNING) {
				owner.setMessage(firstWarning.getMessage(), IMessageProvider.WARNING);
			} else {
				owner.setMessage(firstWarning.getMessage());
			}
		}

		if (firstError != null) {
			owner.setErrorMessage(firstError.getMessage());
		} else if (firstWarning == null) {
			owner.setMessage(owner.getMessage());
		}

		Button okButton = owner.getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(firstError == null && !owner.isReadOnlyMode());
		}
	}

}
