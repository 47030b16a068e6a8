package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ArtifactTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener stores the edited artifact name in the tagged values of the
 * holder and notifies the change.
 */
public class ArtifactNameListener implements ModifyListener {

	/** The tab item. */
	final ArtifactTabItem tabItem;

	/**
	 * Receives the edited name as a tagged value.
	 */
	private final ModelDataHolder holder;

	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public ArtifactNameListener(ArtifactTabItem tabItem,
			ModelDataHolder holder, ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.holder = holder;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Each modification stores the full current text under "profile.object.name", replacing
		// the previous entry. The holder therefore always has the latest name.
		holder.getTaggedValues().put(
				"profile.object.name",
				tabItem.nameText.getText());
		// Notification follows the store, so receivers see the new name.
		notifier.hasChanged(tabItem);
	}

}
