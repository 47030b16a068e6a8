/*
 * Resizable title-area dialog that lets the user check exactly one project out of the cycle
 * explorer's projects. Its checkbox tree is fed by CollectionContentProvider and
 * ProjectLabelProvider. CheckStateListener calls updateButtonState on each check change, so OK is
 * enabled only while a single project is checked. Pressing OK records that project for
 * getSelectedProject to return.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

class ProjectSelectionDialog extends TitleAreaDialog {

	final CycleDialogData owner;

	private CheckboxTreeViewer projectViewer;

	private IProject selectedProject;

	/**
	 * @see Window#Window(Shell)
	 */
	protected ProjectSelectionDialog(CycleDialogData owner) {
		super(UMLPlugin.getShell());
		this.owner = owner;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, parent.getStyle());
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		projectViewer = new CheckboxTree(composite, SWT.MULTI | SWT.BORDER);
		projectViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		projectViewer.setContentProvider(new CollectionContentProvider(this));
		projectViewer.setLabelProvider(new ProjectLabelProvider(this));
		// The explorer's project collection is the input, and CollectionContentProvider turns it
		// into the top-level items.
		projectViewer.setInput(owner.cycleExplorer.getProjects());
		projectViewer.addCheckStateListener(new CheckStateListener(this));
		return composite;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// This runs only after the base class has created the buttons, because updateButtonState
		// looks up the OK button.
		updateButtonState();
	}

	final void updateButtonState() {
		boolean single = projectViewer.getCheckedElements().length == 1;

		getButton(IDialogConstants.OK_ID).setEnabled(single);
		if (single) {
			setErrorMessage(null);
		} else {
			// For example, two checked projects show the "more" error, while zero checked projects
			// show the "less" error.
			setErrorMessage(projectViewer.getCheckedElements().length > 1 ? CycleMessages.RefreshAction_Dialog_message_error_more
					: CycleMessages.RefreshAction_Dialog_message_error_less);
		}
	}

	private IProject getCheckedProject() {
		// This is only reached from okPressed, which needs the enabled OK button, so exactly one
		// element is checked and index 0 is that element.
		return (IProject) projectViewer.getCheckedElements()[0];
	}

	/**
	 * @see Dialog#okPressed()
	 */
	protected void okPressed() {

		// The project is captured before super.okPressed closes the dialog and its widgets go
		// away.
		setSelectedProject(getCheckedProject());

		super.okPressed();
	}

	/**
	 * Set this dialogs selected project
	 * @param project The selected project
	 */
	private void setSelectedProject(IProject project) {
		selectedProject = project;
	}

	/**
	 * Get this dialogs selected project
	 */
	final IProject getSelectedProject() {
		return this.selectedProject;
	}
}
