/*
 * Forwards each selection on its widget to the association end tab, which re-evaluates its
 * qualifier through checkQualifier; default selection keeps the empty behavior inherited from
 * SelectionAdapter.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class AssociationEndQualifierListener extends SelectionAdapter {
	final AssociationEndTabItem tabItem;
	public AssociationEndQualifierListener(AssociationEndTabItem associationEndTabItem) {
		this.tabItem = associationEndTabItem;
	}	
	public void widgetSelected(SelectionEvent e)
	{
		tabItem.checkQualifier();
	}
}
