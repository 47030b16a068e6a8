/*
 * Adds export, print and refresh entries to the diagram context menu and opens a properties dialog
 * on open. When setTarget receives a package-name change event, it re-synchronizes the diagram's
 * project. The change and removal callbacks do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DiagramPackageActions extends DiagramMenuContributor
		implements ModelChangeListener {

	public DiagramPackageActions() {
	}

	@Override
	public void buildMenu(IMenuManager manager) {
		super.buildMenu(manager);
		manager.insertAfter("group-file",
				createExportMenu(manager));
		// insertAfter places each item directly after the group marker, so the print action,
		// inserted second, appears above the export menu.
		manager.insertAfter("group-file", createPrintAction());
		Action action = createRefreshAction();
		// createRefreshAction may return null. In that case no tools entry is added.
		if (action != null)
			manager.insertAfter("group-tools", action);
	}

	@Override
	public void onOpenGroup() {
		DiagramEditModel e = (DiagramEditModel) getEditPartModel();
		Shell shell = UMLPlugin.getShell();
		DiagramPropertiesDialog dialog = new DiagramPropertiesDialog(shell, e,
				getEditPartViewer());
		// Cancelling the dialog runs no command, so the model stays unchanged.
		if (dialog.open() == Window.OK)
			executeCommand(dialog.getCommand());
	}

	@Override
	public void setTarget(Object o) {
		if (!(o instanceof PropertyChangeEvent))
			return;
		// Any other object or property name returns early without synchronizing.
		if (!"Model.package.name"
				.equals(((PropertyChangeEvent) o).getPropertyName()))
			return;
		DiagramEditModel editModel = (DiagramEditModel) getEditPartModel();
		try {
			ProjectModelFacade.synchronize(editModel
					.getProject(), (IProgressMonitor) null);
		} catch (RuntimeException ex) {
			// Runtime exceptions propagate unchanged, while a CoreException from synchronizing is
			// logged and not rethrown.
			throw ex;
		} catch (CoreException ex) {
			PluginLog.logException(ex);
		}
	}

	public void notifyChanged() {
	}

	public void notifyRemoved() {
	}

}
