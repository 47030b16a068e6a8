package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the event of the Static button.
 */
public class ModifierSelectionListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public ModifierSelectionListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// Only interface targets are adjusted. For any other target a click here changes nothing
		// and is not notified.
		if (tabItem.isInterfaceTarget) {
			boolean enabled = tabItem.staticButton
					.getSelection();

			// Updates the states of the related buttons in order to adapt with the selected state.
			tabItem.finalButton.setSelection(enabled);
			tabItem.abstractButton.setSelection(!enabled);
			tabItem.abstractButton.setEnabled(false);
			tabItem.initialValueText.setEnabled(enabled);
			tabItem.useAccessorsButton.setEnabled(true);
			tabItem.useAccessorsButton.setSelection(!enabled);
			notifier.hasChanged(tabItem);
		}
	}
}
