/*
 * Package diagram part. Its menu adds export wizard and print actions to group-file and, when one
 * is available, a refresh action to group-tools. Running the action opens a
 * DiagramPropertiesDialog and executes the dialog's command only on OK. As a lifecycle handler it
 * does nothing on open and close. setInput reacts only to property change events.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;

public class PackageEditPart2 extends DiagramEditorMenu implements
		EditorLifecycleHandler {

	@Override
	public void contributeMenu(IMenuManager manager) {
		super.contributeMenu(manager);
		// Both actions are inserted directly after the group-file marker, so the print action,
		// inserted second, ends up above the export action.
		manager.insertAfter("group-file",
				createExportWizardAction(manager));
		manager.insertAfter("group-file", createPrintAction());

		Action refreshAction = createRefreshAction();
		if (refreshAction != null) {
			manager.insertAfter("group-tools", refreshAction);
		}
	}

	@Override
	protected void onActionRun() {
		DiagramEditModel project = (DiagramEditModel) getModel();
		Shell activeShell = UMLPlugin.getActiveShell();
		DiagramPropertiesDialog dailog = new DiagramPropertiesDialog(
				activeShell, project, getViewer());
		if (dailog.open() == IDialogConstants.OK_ID) {
			execute(dailog.getCommand());
		}
	}

	public void open() {
	}

	public void close() {
	}

	/**
	 * Saves the project when the package name of the model changes.
	 */
	@Override
	public void setInput(Object input) {
		if (!(input instanceof PropertyChangeEvent)) {
			return;
		}
		PropertyChangeEvent event = (PropertyChangeEvent) input;
		// Any other input or property name returns without work; for Model.package.name the
		// project is synchronized with a null progress monitor.
		if (!"Model.package.name".equals(event.getPropertyName())) {
			return;
		}
		DiagramEditModel project = (DiagramEditModel) getModel();
		try {
			ProjectModelFacade.synchronize(project.getProject(),
					(IProgressMonitor) null);
		} catch (CoreException e) {
			// The CoreException is logged and not rethrown, so a failed synchronization does not
			// propagate out of setInput.
			Log.logException(e);
		}
	}
}
