/*
 * Reports the Javadoc tab as changed only when its text area differs from the builder's current
 * Javadoc.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class JavadocTextListener implements ModifyListener {
	final JavadocTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	public JavadocTextListener(JavadocTabItem m,ExtensionTabItemNotifier notifier) {
		tabItem = m;
		this.notifier = notifier;
	}
	
	public void modifyText(ModifyEvent e) 
	{
		// An edit that restores the builder's text is not reported; because equals is called on
		// the area's text, a null Javadoc simply counts as different.
		if (!tabItem.textArea.getText().equals(tabItem.fBuilder.getJavaDoc()))
		{
			notifier.hasChanged(tabItem);
		}
	}
}
