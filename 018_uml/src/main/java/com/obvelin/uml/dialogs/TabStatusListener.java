package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;

/**
 * listener to update the error status
 */
class TabStatusListener implements TagEditorListener {

	final JavaDocTabItem tabItem;

	// 1 = ok, 2 = warning, 3 = error
	private int status;

	private final ExtensionTabItemNotifier notifier;

	TabStatusListener(JavaDocTabItem tabItem, ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
		status = 1;
	}

	public void onError(String message) {
		tabItem.setErrorStatus(Labels.bind(493, message));
		status = 3;
		notifier.hasChanged(tabItem);
	}

	public void onParseError() {
		tabItem.setWarningStatus(Labels.getString(185));
		status = 2;
		notifier.hasChanged(tabItem);
	}

	/**
	 * Notifies only on a transition back to OK, so repeated valid results do not fire hasChanged;
	 * errors and warnings always notify.
	 */
	public void onValid() {
		tabItem.setOKStatus();
		if (status != 1) {
			// Notify only when leaving a warning or error status
			notifier.hasChanged(tabItem);
		}
		status = 1;
	}

}
