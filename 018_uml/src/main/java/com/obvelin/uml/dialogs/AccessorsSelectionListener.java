package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to monitor the changes of the Use Accessors button.
 */
public class AccessorsSelectionListener extends SelectionAdapter {

	/** The tab item. */
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public AccessorsSelectionListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		boolean selected = tabItem.useAccessorsButton.getSelection();
		// For interface targets, accessors exclude final, static and an initial value, and
		// accessor visibility stays disabled.
		if (tabItem.isInterfaceTarget) {
			tabItem.finalButton.setSelection(!selected);
			tabItem.staticButton.setSelection(!selected);
			tabItem.initialValueText.setEnabled(!selected);
			tabItem.accessorVisibilityRadioGroup.setEnabled(false);
		} else {
			// For other targets, the visibility choice is enabled exactly while accessors are
			// used.
			tabItem.accessorVisibilityRadioGroup.setEnabled(selected);
		}
		// The read-only choice is enabled only while accessors are used and final does not lock it,
		// for every target.
		tabItem.accessorsReadOnlyButton.setEnabled(selected && !tabItem.finalButton.getSelection());
		notifier.hasChanged(tabItem);
	}

}
