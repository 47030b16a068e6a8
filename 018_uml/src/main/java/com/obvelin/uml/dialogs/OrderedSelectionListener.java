package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the event of the Ordered button.
 */
public class OrderedSelectionListener extends SelectionAdapter {

	final AssociationEndTabItem tabItem;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public OrderedSelectionListener(AssociationEndTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// Unchecking Ordered changes nothing, and no change is notified in either case.
		if (tabItem.orderedButton.getSelection()) {
			// A type already below the list collection class is kept.
			if (UMLJavaBridge.isSubtypeName(tabItem.project,
					AssociationEndTabItem.COLLECTION_LIST_CLASS, tabItem.typeText.getText())) {
				return;
			}
			// Array types, meaning dimension above zero, keep their type.
			if (tabItem.getComboDimension() > 0) {
				return;
			}
			// Otherwise the type becomes the default list type from the preferences.
			WidgetUtil.setText(tabItem.typeText,
					UMLPreferences.getListClassName());
		}
	}

}
