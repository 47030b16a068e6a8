/*
 * Cycle explorer action that refreshes cycle data for one project by scheduling a
 * RefreshCyclesJob. With a project given at construction it refreshes that project directly.
 * Without one it opens ProjectSelectionDialog, which lists the view's projects in a checkbox tree
 * and enables OK only when exactly one is checked. The dialog stores the checked project in
 * okPressed, and run reads it back through getDialogSelection after open returns OK.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CheckboxTreeViewer2;
import com.obvelin.uml.dialogs.AbstractCycleAction;
import com.obvelin.uml.dialogs.CollectionContentProvider;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.ProjectLabelProvider;
import com.obvelin.uml.dialogs.RefreshCyclesJob;
import com.obvelin.uml.std.external.CycleExplorerView;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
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

public class RefreshProjectAction extends AbstractCycleAction {

	private static final String TOOLTIP_TEXT = MessageBundle.getString(1662);
	private IProject project;
	private CycleExplorerView view;

	public RefreshProjectAction(CycleExplorerView explorerView, IProject project) {
		super(explorerView);
		this.project = project;
		this.view = explorerView;
		setText(CycleMessages.RefreshAction_title);
		setImageDescriptor(Images.REFRESH);
		setToolTipText(TOOLTIP_TEXT);
	}

	public void run() {
		if (project == null) {
			ProjectSelectionDialog dialog = new ProjectSelectionDialog(this);
			// create is called before open so that the shell and title area exist when their text,
			// title and message are set.
			dialog.create();
			dialog.getShell().setText(
					CycleMessages.RefreshAction_Dialog_Shell_title);
			dialog.setTitle(CycleMessages.RefreshAction_Dialog_title);
			dialog.setMessage(CycleMessages.RefreshAction_Dialog_message);
			if (dialog.open() == Dialog.OK) {
				refreshProject(ProjectSelectionDialog.getDialogSelection(dialog));
			}
		} else {
			refreshProject(project);
		}
	}

	/**
	 * Refresh project.
	 * 
	 * @param selectedProject
	 *            the selected
	 */
	private void refreshProject(IProject selectedProject) {
		RefreshCyclesJob job = new RefreshCyclesJob(getView(), selectedProject);
		// The job is marked as user-initiated; schedule returns at once and the refresh runs in
		// the background.
		job.setUser(true);
		job.schedule();
	}

	public static CycleExplorerView getCycleView(RefreshProjectAction action) {
		return action.view;
	}

	/**
	 * Dialog to select the project to refresh.
	 */
	public static class ProjectSelectionDialog extends TitleAreaDialog {

	    public final RefreshProjectAction action;

	    public ProjectSelectionDialog(RefreshProjectAction explorerAction) {
		super(UMLPlugin.getActiveShell());
		action = explorerAction;
		// Adds SWT.RESIZE to the default shell style so the dialog can be resized.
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
		// The tree input is the project list of the explorer view that belongs to the owning
		// action.
		treeViewer.setInput(RefreshProjectAction.getCycleView(action).getProjects());
		// Each check or uncheck re-evaluates the OK button and the error message.
		treeViewer.addCheckStateListener(new ICheckStateListener() {
		    public void checkStateChanged(CheckStateChangedEvent event) {
			updateButtons();
		    }
		});
		return composite;
	    }

	    public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// updateButtons needs the OK button, which exists only after the base class has created
		// the buttons.
		updateButtons();
	    }

	    private void updateButtons() {
		Object[] checkedElement = treeViewer.getCheckedElements();
		// Example: zero checked shows the too-few message, two or more show the too-many message,
		// and exactly one clears the error and enables OK.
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
		// Index 0 exists because OK is enabled only while exactly one project is checked.
		return (IProject) checkedElement[0];
	    }

	    @Override
	    public void okPressed() {
		// The choice is copied before super.okPressed closes the dialog, since the tree viewer's
		// widgets are disposed on close.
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

	    public static IProject getDialogSelection(ProjectSelectionDialog dialog) {
		return dialog.getSelectedProject();
	    }

	}
}
