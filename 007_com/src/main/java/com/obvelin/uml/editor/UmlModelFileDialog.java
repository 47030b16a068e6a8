/*
 * Configures a single-selection dialog over ROOT, given the .uml extension and titled from
 * CoreMessages, that accepts exactly one selected item that is not a directory.
 */
package com.obvelin.uml.editor;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.obvelin.uml.core.message.CoreMessages;

public class UmlModelFileDialog extends FileSelectionDialog {

	public UmlModelFileDialog(Shell parent) {
		super(parent, new String[] { ".uml" });
		setTitle(CoreMessages.DiagramWizard_model_dialog_title);
		setMessage(CoreMessages.DiagramWizard_model_dialog_message);
		setAllowMultiple(false);
		setInput(ROOT);
		setValidator(new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				IStatus status;
				// Checked in order: an empty or null selection, or a directory as the first item,
				// gives the first error even when several items are selected; any other multiple
				// selection gives the second error.
				if (selection == null || selection.length == 0
						|| ((selection[0] instanceof File) && (((File) selection[0])).isDirectory())) {
					status = new StatusInfo(IStatus.ERROR, CoreMessages.DiagramWizard_model_dialog_error_message_1);
				} else if (selection.length != 1) {
					status = new StatusInfo(IStatus.ERROR, CoreMessages.DiagramWizard_model_dialog_error_message_2);
				} else {
					status = new StatusInfo(IStatus.OK, ""); //$NON-NLS-1$
				}
				return status;
			}
		});
	}

}
