/*
 * Shared base for classifier dialogs. The constructor builds a classifier element holder for the
 * owner model, and applyChanges hands the base apply to a TaskSequence together with the diagram
 * factory's holder operation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public abstract class ClassifierDialog extends AbstractDialogBase {

	public ClassifierDialog(Shell parentShell, ClassifierEditModel ownerModel) {
		super(parentShell, ownerModel.getProject());
		modelHolder = AccessorResolver.getInstance().createClassifierElement(
				ownerModel);
	}

	@Override
	protected boolean applyChanges(final IProgressMonitor monitor) {
		TaskSequence executor = new TaskSequence();

		executor.addStep(DiagramNameHelper.getDiagramFactory()
				.getHolderOperation((ClassifierElement) modelHolder));
		executor.runSteps(new Runnable() {
			public void run() {
				ClassifierDialog.super.applyChanges(monitor);
			}
		}, 2, monitor);
		// Reports success whatever the base apply returned.
		return true;
	}
}
