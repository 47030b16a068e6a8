package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Method return type browse.
 */
public class MethodReturnTypeBrowseListener extends SelectionAdapter {
	final MethodTabItem tabItem;

	/**
	 * Constructor with Method tab item.
	 * 
	 * @param tabItem
	 */
	public MethodReturnTypeBrowseListener(MethodTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * Open the brows dialog.
	 * 
	 * @param e
	 *            {@link SelectionEvent}
	 */
	public void widgetSelected(SelectionEvent e) {
		// A null result means no type was chosen, and the return type stays unchanged.
		IType type = tabItem.chooseType();
		if (type != null) {
			// The fully qualified name is passed on, e.g. "java.lang.String" rather than "String".
			tabItem.manageArrayType(type.getFullyQualifiedName());
		}
	}
}
