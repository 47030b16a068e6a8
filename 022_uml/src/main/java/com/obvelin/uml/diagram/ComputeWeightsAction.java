/*
 * Check-box action that flips the diagram's "compute_weights" option and then schedules or cancels
 * the stereotype weight job for this model to match the new value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jface.action.Action;

public class ComputeWeightsAction extends Action {
	
	private final ClassDiagramEditModel model;

	public ComputeWeightsAction(ClassDiagramEditModel model) {
		super(Messages.getMessage(1586), AS_CHECK_BOX);
		this.model = model;
		// Enablement is decided once, from the model's lock state when the action is built.
		setEnabled(!model.isLocked());
	}
	/**
	 * Reads the option on every call, so the check mark follows changes made elsewhere.
	 */
	public boolean isChecked() {
		return model.getOptions2().getBooleanProperty("compute_weights");
	}
	
	public void run() {
		ClassDiagramOptions options = model.getOptions2();
		options.setBooleanProperty("compute_weights", !options.getBooleanProperty("compute_weights"));
		// Evaluated after the flip, so true here means weights were just switched on.
		if(isChecked()) {
			StereotypeWeightJob.getInstance(model).schedule();
		}
		else {
			StereotypeWeightJob.cancel(model);
		}
	}

}
