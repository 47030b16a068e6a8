package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener is used to treat the dimension field.
 */
public class DimensionModifyListener implements ModifyListener {
	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public DimensionModifyListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		int dimension = tabItem.getComboDimension();

		// Updates the Ordered button state.
		tabItem.orderedButton.setEnabled(dimension > 0
				&& tabItem.isClassifierModifiable && tabItem.isNavigable());

		// Updates the dimension to the parent updater.
		tabItem.associationEndBuilder.setMultiplicityFromString(dimension,
				tabItem.multiplicityCombo.getText());

		// Updates the type in the type text field.
		String type = tabItem.getDimensionType(dimension);
		WidgetUtil.setText(tabItem.typeText, type);

		// A dimension of zero gets the 0..1 multiplicity.
		if (dimension == 0) {
			tabItem.modifyingType = true;
			WidgetUtil.setComboText(tabItem.multiplicityCombo,
					"0..1");
			tabItem.modifyingType = false;
		}
		// The initial value is cleared on every dimension change.
		WidgetUtil.setText(tabItem.initialValueText,
				"");
		notifier.hasChanged(tabItem);
		tabItem.checkOrdered();
	}

}
