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

public class SequenceDiagramBuilder extends ModelDiagramEditPart implements ModelElementContract {

	public SequenceDiagramBuilder(SequenceDiagramEditModel model, String label, IProject project, EditContext context) {
		super(model, label, project, context);
	}
	
	public SequenceDiagramBuilder(SequenceDiagramEditModel diagramEditModel, Operation operation, IProject project, EditContext context) {
		super(diagramEditModel, operation, project, context);
	}

	

	/**
	 * Creates the diagram file for the method behind a progress dialog, then opens it. A failure
	 * in lookup happens before the try and propagates; a failure in creation is logged, and
	 * FileResourceUtil.openEditor then gets a null file and opens nothing.
	 */
	public static IDiagramEditor create(IMethod method, SequenceDiagramOptions options) {
		ClassDiagramCreator c = (ClassDiagramCreator) EditorRegistry.findEditor(
				"uml2-1.0", "b").getEditModelFactory();

		ProgressMonitorDialog pmd = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		IFile file = null;
		try {
			pmd.open();
			IProgressMonitor pm = pmd.getProgressMonitor();
			// The task declares three units of work on the dialog's monitor.
			pm.beginTask(Messages.bind(634,
					method.getElementName()), 3);

			file = c.createSequenceDiagramFile(method, pm, null, options);

		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			// Closed in finally so the dialog never stays open when creation throws.
			pmd.close();
		}
		return FileResourceUtil.openEditor(file); 
	}

}
