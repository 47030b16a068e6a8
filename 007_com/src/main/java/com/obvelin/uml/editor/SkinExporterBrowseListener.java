/*
 * Browse button handler that lets the user pick a folder and writes it into the export dialog's
 * folder field.
 */
package com.obvelin.uml.editor;

import org.eclipse.core.runtime.Path;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.obvelin.uml.core.message.CoreMessages;

final public class SkinExporterBrowseListener extends SelectionAdapter {

	public final SkinExportDialog owner;

	public SkinExporterBrowseListener(SkinExportDialog dialog) {
		owner = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		DirectoryDialog dialog = new DirectoryDialog(owner.getShell());
		dialog.setText(CoreMessages.SkinExporter_DIALOG_DICDLO_TITLE);
		dialog.setMessage(CoreMessages.SkinExporter_DIALOG_DICDLO_MESSAGE);

		String string = SkinExportDialog.getFolderText(owner).getText();
		// A non-empty current entry becomes the starting folder, converted to the platform's path
		// form.
		if (string != null && !string.equals("")) {
			Path path = new Path(string);
			dialog.setFilterPath(path.toOSString());
		}

		String ret = dialog.open();
		// Cancelling returns null, so the field keeps its previous text.
		if (ret != null) {
			SkinExportDialog.getFolderText(owner).setText(ret);
		}
	}
}
