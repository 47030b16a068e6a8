package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the event of the Final button.
 */
public class FinalSelectionListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public FinalSelectionListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// For interface targets, static follows final. Abstract, the initial value and the
		// accessors follow as they do for the Static button, but abstract keeps its enabled state.
		if (tabItem.isInterfaceTarget) {
			boolean enabled = tabItem.finalButton
					.getSelection();

			// Updates the states of the related buttons in order to adapt with the selected state.
			tabItem.staticButton.setSelection(enabled);
			tabItem.abstractButton.setSelection(!enabled);
			tabItem.initialValueText.setEnabled(enabled);
			tabItem.useAccessorsButton.setEnabled(true);
			tabItem.useAccessorsButton.setSelection(!enabled);
		}
		// For any target, final forces read-only accessors and disables that choice. Unchecking
		// final re-enables the choice but leaves it checked.
		if (tabItem.finalButton.getSelection()) {
			tabItem.accessorsReadOnlyButton.setSelection(true);
		}
		tabItem.accessorsReadOnlyButton
				.setEnabled(!tabItem.finalButton.getSelection());

		notifier.hasChanged(tabItem);
	}

}
