/*
 * Edit part for a sequence diagram model. Its static generate method builds a sequence diagram
 * file for a Java method and opens it in an editor. The constructors pass either a name or a UML
 * operation on to ModelDiagramEditPart, and generate needs no instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.Operation;

public class SequenceDiagramCommand extends ModelDiagramEditPart implements EditPartHolder {

    public SequenceDiagramCommand(SequenceDiagramEditModel sequenceDiagramEditModel, String name,
            IProject project, EditContext context) {
        super(sequenceDiagramEditModel, name, project, context);
    }

    public SequenceDiagramCommand(SequenceDiagramEditModel sequenceDiagramEditModel, Operation op,
            IProject project, EditContext context) {
        super(sequenceDiagramEditModel, op, project, context);
    }

    /**
     * Creates a sequence diagram file for the method under a progress dialog, then opens it. Any
     * exception during creation is logged, and openEditor then gets a null file and opens nothing.
     */
    public static IDiagramEditor generate(IMethod method, SequenceDiagramOptions sequenceDiagramOptions) {
        // The factory found in the editor registry is cast to ClassDiagramCreator, which creates
        // the file below.
        ClassDiagramCreator classDiagramCreator = (ClassDiagramCreator) EditorRegistry.findEditor(
                "uml2-1.0", "b").getEditModelFactory(); //$NON-NLS-1$ //$NON-NLS-2$
        
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
        IFile file = null;
        try {
            // The dialog is opened before the work starts so that its progress monitor is live.
            // The task is declared with 3 units of work, under a message that names the method.
            dialog.open();
            IProgressMonitor progressMonitor = dialog.getProgressMonitor();
            progressMonitor.beginTask(Messages.getFormattedMessage(634,
                    method.getElementName()), 3);
            file = classDiagramCreator.createSequenceDiagramFile(method, progressMonitor, null,
                    sequenceDiagramOptions);
        } catch (Exception ioe) {
            PluginLog.logException(ioe);
        } finally {
            // The dialog closes whether creation succeeded or threw.
            dialog.close();
        }
        return FileResourceUtil.openEditor(file);
    }

}
