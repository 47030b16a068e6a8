/*
 * Handles the browse button of a path field by opening a single-choice tree of the workspace and
 * writing the chosen file back into the owning resource dialog. The picked path goes into the
 * owner's value and value field, the file's name fills the name field only when that field is
 * empty, and the owner then revalidates.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

/**
 * Adapter class for processing events from a StringDialogField.
 */
class WorkspaceFileFieldAdapter implements IStringButtonAdapter{

	final ResourceSelectionDialog2 owner;

	/**
	 * Creates a new WorkspaceFileFieldAdapter object.
	 */
	WorkspaceFileFieldAdapter(ResourceSelectionDialog2 owner) {
		this.owner = owner;
	}

	/*  (non-Javadoc)
	 * @see org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter#changeControlPressed(org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField)
	 */
	public void changeControlPressed(DialogField field) {
		WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
		WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(UMLPlugin.getActiveShell(), labelProvider, contentProvider);
		dialog.setTitle(Messages.getString(1139));
		dialog.setMessage(Messages.getString(1140));
		dialog.setAllowMultiple(false);

		IWorkspace workspace = UMLPlugin.getWorkspace();

		try {
			// A null or empty current value leaves the tree without a preselection; a path that
			// Path or getFile rejects throws IllegalArgumentException, which is ignored.
			if (owner.value != null && !owner.value.equals("")) //$NON-NLS-1$
				dialog.setInitialSelection(workspace.getRoot().getFile(new Path(owner.value)));
		}
		catch (IllegalArgumentException ex) {
			// The value is not a valid file path; no initial selection is set.
		}
		dialog.setSorter(new ResourceSorter(ResourceSorter.NAME));
		dialog.addFilter(ResourceSelectionDialog2.resourceFilter);
		dialog.setValidator(ResourceSelectionDialog2.selectionValidator);
		dialog.setInput(workspace);

		if (dialog.open() == Window.OK) {
			IFile firstResult = (IFile) dialog.getFirstResult();
			if (owner.nameField.getText().equals(""))
				owner.nameField.setText(firstResult.getName());
			// toOSString uses the platform separator, so a file A.java in folder src of project p
			// becomes /p/src/A.java on Unix-like systems.
			String path = firstResult.getFullPath().toOSString();
			owner.value = path;
			// This setter skips the field's change notification, so validate is called explicitly
			// on the next line.
			owner.valueField.setTextWithoutUpdate(path);
			owner.validate();
		}
	}
}
