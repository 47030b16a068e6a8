/*
 * Handles edits of the association end's type field: the builder gets the typed name, the
 * multiplicity becomes "*" for a foreign type, and the initial value is cleared before notifying
 * and rechecking ordering.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * This listener is used to selected type listener.
 */
public class TypeModifyListener implements ModifyListener {

	final AssociationEndTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public TypeModifyListener(AssociationEndTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Skips text set by the multiplicity listener's type update, so it is not taken as a user
		// edit.
		if (tabItem.modifyingMultiplicity)
			return;
		// Set before the combo change below, so that MultiplicityModifyListener returns at once.
		tabItem.modifyingType = true;
		tabItem.associationEndBuilder.setTypeName(tabItem.typeText.getText());

		// Changes the Multiplicity Combo if necessary.
		if (!tabItem.typeText.getText().equals(
				tabItem.sourceType.getFullyQualifiedName())
				&& !(tabItem.multiplicityCombo.getText().equals("*") || tabItem.multiplicityCombo
						.getText().equals("1..*"))) {
			// Example: a foreign type with multiplicity 0..1 becomes "*", while "1..*" is kept.
			WidgetUtil.setComboText(tabItem.multiplicityCombo,
					"*");
		}
		WidgetUtil.setText(tabItem.initialValueText,
				"");
		notifier.hasChanged(tabItem);
		tabItem.checkOrdered();
		tabItem.modifyingType = false;
	}

}
