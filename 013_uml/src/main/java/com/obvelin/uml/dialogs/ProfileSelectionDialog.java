/*
 * Single-check list of ProfileUtil's classes, sorted by name through ClassContentProvider and
 * labelled by ClassLabelProvider; the parent argument is ignored in favour of the active shell.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ProfileUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ProfileSelectionDialog extends SingleCheckListDialog {

	public ProfileSelectionDialog(Shell parent) {
		super(UMLPlugin.getActiveShell(),
				ProfileUtil.getClasses(), new ClassContentProvider(),
				new ClassLabelProvider(),
				Messages.getString(1206));
	}

	protected Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);
		// remove the select all / deselectall buttons
		getButton(IDialogConstants.SELECT_ALL_ID).dispose();
		getButton(IDialogConstants.DESELECT_ALL_ID).dispose();
		return control;
	}
}
