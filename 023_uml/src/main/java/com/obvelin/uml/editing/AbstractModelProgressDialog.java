package com.obvelin.uml.editing;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs the inherited operation for the editor of a classifier edit model
 * through a change runner.
 */
public abstract class AbstractModelProgressDialog extends EditorContext {

	/**
	 * @param classifierModel
	 *            model
	 */
	public AbstractModelProgressDialog(Shell shell,
			final ClassifierEditModel classifierModel) {
		super(shell, classifierModel.getProject());
		// The editor found here is later cast to ClassifierEditor to obtain the change context.
		editor = EditModelRegistry.getEditorLocator().findEditor(classifierModel);
	}

	/**
	 * Runs the inherited operation as a change of the classifier editor.
	 * 
	 * @return always true
	 */
	public boolean runWithProgress(final IProgressMonitor monitor) {
		ChangeRunner changeRunner = new ChangeRunner();
		changeRunner.setContext(EditModelRegistry.getChangeManager().getContext((ClassifierEditor) editor));
		// Runs the inherited operation inside the editor's change context. True is returned
		// whatever the operation does.
		changeRunner.run(new Runnable() {
			public void run() {
				// The qualified super call reaches the EditorContext implementation, not this
				// override, so it does not recurse.
				AbstractModelProgressDialog.super.runWithProgress(monitor);
			}
		}, 2, monitor);
		return true;
	}

}
