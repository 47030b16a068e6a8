/*
 * Reacts to a change in the stereotype list. The chosen stereotypes' qualified names are merged
 * into one string and passed to enableTabs. The notifier is called only when enableTabs returns
 * true.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;

import java.util.List;

public class MultipleStereotypeChangedListener extends StereotypeChangeListener {

	final MultipleStereotypeTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MultipleStereotypeChangedListener(MultipleStereotypeTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	@Override
	public void stereotypesChanged() {
		// The composite's list is mapped to qualified names by StereotypeSupport, then merged by
		// HelperFactory.stereotypeString.
		List l = tabItem.stereotypeComposite.getStereotypes();
		String newStereotype = HelperFactory.stereotypeString
				.merge(StereotypeSupport.qualifiedNames(l));
		if (tabItem.enableTabs(newStereotype)) {
			notifier.hasChanged(tabItem);
		}
	}

}
