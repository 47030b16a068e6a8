package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CheckboxTreeViewer2;
import com.obvelin.uml.dialogs.CollectionContentProvider;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.dialogs.ProjectLabelProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Dialog to select the project to refresh.
 */
public class RefreshProjectAction$1 extends TitleAreaDialog {

    public final RefreshProjectAction action;

    public RefreshProjectAction$1(RefreshProjectAction explorerAction) {
	super(UMLPlugin.getActiveShell());
	action = explorerAction;
	// Makes the dialog resizable.
	setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    private CheckboxTreeViewer treeViewer;

    public Control createDialogArea(Composite parent) {
	Composite composite = new Composite(parent, parent.getStyle());
	GridLayout layout = new GridLayout();
	composite.setLayout(layout);
	GridData gridData = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(gridData);
	treeViewer = new CheckboxTreeViewer2(composite,
		SWT.MULTI | SWT.BORDER);
	gridData = new GridData(GridData.FILL_BOTH);
	treeViewer.getTree().setLayoutData(gridData);
	treeViewer.setContentProvider(new CollectionContentProvider(this));
	treeViewer.setLabelProvider(new ProjectLabelProvider(this));
	// The tree lists the projects known to the cycle view.
	treeViewer.setInput(RefreshProjectAction.getCycleView(action).getProjects());
	treeViewer.addCheckStateListener(new ICheckStateListener() {
	    public void checkStateChanged(CheckStateChangedEvent event) {
		updateButtons();
	    }
	});
	return composite;
    }

    public void createButtonsForButtonBar(Composite parent) {
	super.createButtonsForButtonBar(parent);
	// Called after super so the OK button exists. OK stays disabled until exactly one project is
	// checked.
	updateButtons();
    }

    private void updateButtons() {
	Object[] checkedElement = treeViewer.getCheckedElements();
	// Exactly one checked project enables OK. None or several show the matching error message
	// instead.
	boolean enable = checkedElement.length == 1;
	getButton(IDialogConstants.OK_ID).setEnabled(enable);
	if (enable) {
	    setErrorMessage(null);
	} else {
	    if (checkedElement.length > 1) {
		setErrorMessage(CycleMessages.RefreshAction_Dialog_message_error_more);
	    } else {
		setErrorMessage(CycleMessages.RefreshAction_Dialog_message_error_less);
	    }
	}
    }

    private IProject getCheckedProject() {
	Object[] checkedElement = treeViewer.getCheckedElements();
	// Index 0 is safe only because OK is enabled with exactly one checked element.
	return (IProject) checkedElement[0];
    }

    @Override
    public void okPressed() {
	// Stored before super.okPressed closes the dialog and disposes the tree, so the choice can
	// still be read after open returns.
	setSelectedProject(getCheckedProject());
	super.okPressed();
    }

    private IProject selectedProject;

    private void setSelectedProject(IProject selectedProject) {
	this.selectedProject = selectedProject;
    }

    private IProject getSelectedProject() {
	return selectedProject;
    }

    /**
     * Returns null unless the dialog was closed with OK.
     */
    public static IProject getDialogSelection(RefreshProjectAction$1 dialog) {
	return dialog.getSelectedProject();
    }

}
