package com.obvelin.uml.std.external.profile;

/**
 * Told by a tab of a property dialog that the user changed something on it, so that the dialog
 * can save the tab and revalidate.
 */
public interface ExtensionTabItemNotifier {

	/**
	 * @param currentTab
	 *            the changed tab, or null when the dialog itself asks for a revalidation.
	 */
	public void hasChanged(ExtensionTabItem currentTab);
}
