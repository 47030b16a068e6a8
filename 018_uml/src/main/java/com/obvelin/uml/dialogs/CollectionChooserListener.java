package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * This listener is used to treat the collection chooser button event.
 */
public class CollectionChooserListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param tabItem
	 */
	public CollectionChooserListener(AssociationEndTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent arg0) {
		IType type = tabItem.chooseCollection();
		// A null type leaves both the text and the builder untouched.
		if (type != null) {
			StringBuffer buffer = new StringBuffer(type
					.getFullyQualifiedName());
			// One "[]" is added per dimension. For example, java.util.ArrayList with dimension 1
			// becomes java.util.ArrayList[].
			int size = tabItem.getComboDimension();
			for (int i = 0; i < size; i++) {
				buffer.append("[]");
			}
			WidgetUtil.setText(tabItem.typeText, buffer
					.toString());
			// Unlike the map class chooser, the builder receives the bracketed name.
			tabItem.associationEndBuilder.setTypeName(buffer.toString());
		}
	}
}
