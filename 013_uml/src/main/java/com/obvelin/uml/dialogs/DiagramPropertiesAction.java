/*
 * Extends the diagram menu contributor with file and tool entries, and runs a diagram properties
 * dialog whose resulting command is executed on OK.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DiagramPropertiesAction extends DiagramMenuContributor implements EditorLifecycleHandler {
    
    @Override
    public void contributeMenu(IMenuManager manager) {
        super.contributeMenu(manager);
        
        // Both actions go after the group-file marker. Because the print action is inserted
        // second, it sits directly after the marker, ahead of the export wizard action.
        manager.insertAfter("group-file", createExportWizardAction(manager));
        manager.insertAfter("group-file", createPrintAction());
        Action action = createRefreshAction();
        // When createRefreshAction returns null, the tools group simply gets no refresh entry.
        if (action != null) {
            manager.insertAfter("group-tools", action);
        }
    }
    
    @Override
    protected void onActionRun() {
        DiagramEditModel model = (DiagramEditModel) getModel();
        Shell shell = UMLPlugin.getActiveShell();
        DiagramPropertiesDialog dialog = new WireOptionsPage(shell, model, getEditPartViewer());
        // Only an OK close executes the dialog's command; cancelling changes nothing.
        if (dialog.open() == Window.OK) {
            executeCommand(dialog.getCommand());
        }
    }
    
    public void close() {
    }
    
    public void open() {
    }
}
