/*
 * The accept check and the state clearing both go through promptText with three localized
 * messages; accepts returns the prompt's result, and clearState discards it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;

import org.eclipse.core.resources.IProject;

public class PartitionPropertyPage extends EndStateEditPolicyBase {

	/**
	 * Constructs an instance of this class.
	 * 
	 * @param model
	 * @param title
	 * @param project
	 */
	public PartitionPropertyPage(PartitionEditModel model, String title,
			IProject project, EditContext parent) {
		super(model, title, project, parent);
	}

	@Override
	public boolean accepts(GraphicalEditModel model) {
		return this.promptText(
				Messages.getMessage(753), Messages
						.getMessage(754),
				Messages.getMessage(756));
	}

	@Override
	public void clearState() {
		// The prompt's boolean result is ignored here; only the prompt itself is needed.
		this.promptText(
				Messages.getMessage(29), Messages
						.getMessage(30), Messages.getMessage(725));
	}

}
