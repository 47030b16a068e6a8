/*
 * Diagram part for a method's collaboration diagram, built either from a name or from a UML
 * operation, both handed on to the ModelDiagramEditPart constructor. The static generate path
 * looks up the edit model factory of the editor registered under the given keys, uses it to create
 * the diagram file under a progress dialog, then opens that file.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.uml2.uml.Operation;

/**
 * Collaboration diagram of a method: the counterpart of SequenceDiagramCommand for editor kind "e".
 */
public class CollaborationDiagramCommand extends ModelDiagramEditPart {

    public CollaborationDiagramCommand(CollaborationDiagramEditModel collaborationDiagramEditModel, String name,
            IProject project, EditContext context) {
        super(collaborationDiagramEditModel, name, project, context);
    }

    public CollaborationDiagramCommand(CollaborationDiagramEditModel collaborationDiagramEditModel, Operation op,
            IProject project, EditContext context) {
        super(collaborationDiagramEditModel, op, project, context);
    }

    /**
     * Creates a collaboration diagram file for the method under a progress dialog, then opens it.
     * Any exception during creation is logged, and openEditor then gets a null file.
     */
    public static IDiagramEditor generate(IMethod method, CollaborationDiagramOptions collaborationDiagramOptions) {
        // The cast requires that editor's edit model factory to be a ClassDiagramCreator, and this
        // lookup runs before the dialog is opened.
        ClassDiagramCreator classDiagramCreator = (ClassDiagramCreator) EditorRegistry.findEditor(
                "uml2-1.0", "e").getEditModelFactory(); //$NON-NLS-1$ //$NON-NLS-2$

        ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
        IFile file = null;
        try {
            dialog.open();
            IProgressMonitor progressMonitor = dialog.getProgressMonitor();
            // The task announces three units of work, and the monitor is handed to the creator so
            // the creation can report against them.
            progressMonitor.beginTask(Messages.getFormattedMessage(634,
                    method.getElementName()), 3);
            file = classDiagramCreator.createCollaborationDiagramFile(method, progressMonitor, null,
                    collaborationDiagramOptions);
        } catch (Exception ioe) {
            PluginLog.logException(ioe);
        } finally {
            // Closing in finally takes the dialog down whether creation succeeded or threw, and it
            // happens before the editor is opened.
            dialog.close();
        }
        return FileResourceUtil.openEditor(file);
    }

}
