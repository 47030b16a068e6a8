package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ArtifactTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener is used treat the artifact stereotype event.
 */
public class ArtifactStereotypeListener implements ModifyListener {

	final ArtifactTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public ArtifactStereotypeListener(ArtifactTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		String stereotypeName = tabItem.stereotypeCombo.getText();
		// A change is notified only when enableTabs returns true for the typed stereotype name.
		// Otherwise the edit goes unreported.
		if (tabItem.enableTabs(stereotypeName)) {
			notifier.hasChanged(tabItem);
		}
	}

}
