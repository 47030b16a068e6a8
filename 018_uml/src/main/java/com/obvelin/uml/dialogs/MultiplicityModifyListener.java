package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener is used to treat changing the event of the multiplicity field.
 */
public class MultiplicityModifyListener implements ModifyListener {
	final AssociationEndTabItem tabItem;
	private final String source;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 * @param source
	 * @param notifier
	 */
	public MultiplicityModifyListener(AssociationEndTabItem tabItem,
			String source, ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.source = source;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Ignored while the type or dimension listener sets the multiplicity itself.
		if (tabItem.modifyingType)
			return;

		// Updates the type field if necessary.
		tabItem.modifyingMultiplicity = true;
		tabItem.updateTypeText(source);
		tabItem.modifyingMultiplicity = false;
		// Every accepted multiplicity change clears the initial value.
		WidgetUtil.setText(tabItem.initialValueText,
				"");
		notifier.hasChanged(tabItem);
		tabItem.checkOrdered();
	}

}
