/*
 * Background job that imports a diagram's content: run asks the CommandFactory for an import
 * command against the editor's edit part, passing the job's progress monitor, executes it when one
 * is returned, and then synchronizes the model. Any exception is logged and the job still ends
 * with OK status.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.gef.commands.Command;

class LayoutJob extends Job {

	final ClassDiagramContextMenu editor;
	private final CommandFactory generator;
	private final ClassDiagramEditModel model;

	LayoutJob(ClassDiagramContextMenu editor, String name, CommandFactory generator, ClassDiagramEditModel model) {
		super(name);
		this.editor = editor;
		this.generator = generator;
		this.model = model;
		setSystem(false);
		setUser(true);
		// Runs under the shared exclusive rule, so the job manager holds it back while a conflicting
		// rule is held.
		setRule(EclipseUtils.EXCLUSIVE_RULE);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			Command create = generator.createImportCommand(editor.getEditPart(), monitor);
			if (create != null) {
				editor.executeCommand(create);
			}
			// Runs even when no import command was produced.
			model.getServices().getSynchronizer().synchronize(model, false);
		} catch (Exception ex) {
			Log.logException(ex);
		}
		return Status.OK_STATUS;
	}
}
