/*
 * Keeps the component name stored in the shared model data holder in step with the tab's name
 * field, then reports the tab as changed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ComponentTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class ComponentNameListener implements ModifyListener {

	final ComponentTabItem tabItem;
	private final ModelDataHolder holder;
	private final ExtensionTabItemNotifier notifier;

	public ComponentNameListener(ComponentTabItem m, ModelDataHolder holder, ExtensionTabItemNotifier notifier) {
		tabItem = m;
		this.holder = holder;
		this.notifier = notifier;
	}

	public void modifyText(ModifyEvent e) {
		// Each edit overwrites the tagged value under this key, so the holder carries the field's
		// latest text, including an empty string when the field is cleared.
		holder.getTaggedValues().put("profile.object.name", tabItem.nameText.getText());
		notifier.hasChanged(tabItem);
	}
}
