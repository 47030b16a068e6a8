/*
 * Grows the page tabs of a DescriptionPropertiesDialog: on any page edit it checks the last page,
 * whichever page was edited, and appends a new empty tab once that page holds text.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.TabFolder;

class NewPageListener implements ModifyListener {
	
	final DescriptionPropertiesDialog dialog;

	private final TabFolder folder;

	NewPageListener(DescriptionPropertiesDialog dialog, TabFolder folder) {
		this.dialog = dialog;
		this.folder = folder;
	}

	public void modifyText(ModifyEvent e) {
		// Adds a fresh empty page once the last page receives text
		if (dialog.pageTexts.size() > 0) {
			String pageText = ((StyledText) dialog.pageTexts.get(dialog.pageTexts.size() - 1))
				.getText();
			if (!pageText.equals("")) { //$NON-NLS-1$
				dialog.pageTexts.add(dialog.createPageTab(folder, null));
			}
		}
		// Passes every page edit on so that it also enables OK.
		dialog.modifyListener.modifyText(e);
	}
}
