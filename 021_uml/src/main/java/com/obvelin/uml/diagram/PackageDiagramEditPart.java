/*
 * Supplies context menu entries and a default action for a diagram. It adds export, print and,
 * when one is available, refresh actions. The default action opens a property dialog on the
 * diagram; after an OK, stereotype resolution is re-run on the diagram resource if the package
 * name changed. activate and deactivate do nothing.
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

public class PackageDiagramEditPart extends DiagramContextMenuContributor implements
        DiagramBehavior {
    public PackageDiagramEditPart() {}

    @Override
    public void activate() {}

    @Override
    public void deactivate() {}

    /**
     * Adds additional entries to the viewer's context menu.
     * 
     * @param menu
     *        IMenuManager
     */
    @Override
    public void addContextMenuItems(IMenuManager menu) {
        super.addContextMenuItems(menu);
        menu
                .insertAfter("group-file", createExportAction(menu));
        // Both items go directly after the group-file marker, so the print action, inserted
        // second, ends up above export in the menu.
        menu.insertAfter("group-file", createPrintAction());
        Action action = createRefreshAction();
        // createRefreshAction may return null, in which case no refresh entry is added.
        if (action != null) {
            menu.insertAfter("group-tools", action);
        }

    }

    /**
     * Opens a dialog for editing the diagram.
     */
    @Override
    public void performDefaultAction() {

        DiagramEditModel model = (DiagramEditModel) getEditModel();
        Shell shell = UMLPlugin.getActiveShell();
        DiagramPropertyPage dialog = new DiagramPropertyPage(shell, model, getEditPartViewer());
        // Only an OK close passes the dialog's change status on; a cancel skips the follow-up
        // step.
        if (dialog.open() == Window.OK) {
            setSelection(dialog.getChangeStatus());
        }

    }

    public void setSelection(Object changeStatus) {
        // Anything other than a package name change event is ignored, including null.
        if (!(changeStatus instanceof PropertyChangeEvent)) {
            return;
        }
        PropertyChangeEvent event = (PropertyChangeEvent) changeStatus;
        String property = event.getPropertyName();
        if (!"Model.package.name".equals(property)) {
            return;
        }
        DiagramEditModel model = (DiagramEditModel) getEditModel();
        // Runtime exceptions from the update propagate to the caller. A CoreException is only
        // logged, and the method then returns normally.
        try {
            StereotypeResolver.update(model.getDiagramResource(), (IProgressMonitor) null);
        } catch (RuntimeException runnable) {
            throw runnable;
        } catch (CoreException rootCause) {
            PluginLog.logException(rootCause);
        }

    }
}
